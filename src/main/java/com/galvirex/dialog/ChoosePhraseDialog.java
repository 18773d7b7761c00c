/*
 * Shows a list of phrase strings in a dialog and reports the one tapped. The caller supplies the
 * strings through setItems and the callback through setListener before the view is built.
 * onCreateView wraps the list in a ViewAdapter whose inner listener dismisses the dialog and
 * forwards the chosen string. Each ViewHolder keeps the string it last displayed for its click
 * handler.
 */
package com.galvirex.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.dailog.BaseDialog;

import java.util.List;

public class ChoosePhraseDialog extends BaseDialog {

    /**
     * Package-private so the generated view binder can assign it; it must be bound before
     * onCreateView uses it.
     */
    RecyclerView mRecyclerView;
    private ViewAdapter mViewAdapter;
    private OnItemSelectedListener mListener;
    private List<String> mItems;

    public ChoosePhraseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_choose_phrase;
    }

    @Override
    protected void onCreateView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setItems must be called before this runs, because the adapter keeps that same list and
        // reads its size and entries from it.
        mViewAdapter = new ViewAdapter(mItems, new OnItemSelectedListener() {
            @Override
            public void onSelected(String name) {
                // The dialog closes before the string is forwarded; setListener must have been
                // called before any row is tapped.
                dismiss();
                mListener.onSelected(name);
            }
        });
        mRecyclerView.setAdapter(mViewAdapter);
    }

    public void setItems(List<String> items) {
        mItems = items;
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    void close() {
        dismiss();
    }

    public interface OnItemSelectedListener {
        void onSelected(String name);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle;
        private View mVDivider;
        private String mData;

        public ViewHolder(View itemView, final OnItemSelectedListener listener) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mVDivider = itemView.findViewById(R.id.v_divider);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the string stored by the latest bindData, since holders are reused for
                    // different positions.
                    listener.onSelected(mData);
                }
            });
        }

        public void bindData(String data, int position, int size) {
            mData = data;
            mTvTitle.setText(data);
            // Only the last row loses its divider. With four items, positions 0 to 2 show it and
            // position 3 hides it; a single item hides it.
            mVDivider.setVisibility(position == size - 1 || size == 1 ? View.GONE : View.VISIBLE);
        }
    }

    private static class ViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<String> mData;
        private OnItemSelectedListener mListener;

        public ViewAdapter(List<String> data, OnItemSelectedListener listener) {
            mData = data;
            mListener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_my_recruits, parent, false);
            return new ViewHolder(root, mListener);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindData(mData.get(position), position, mData.size());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
