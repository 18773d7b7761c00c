/*
 * Lists Employment items in a RecyclerView inside a BaseDialog and reports which one the user
 * picked. Callers set the list and the listener before the view is created. onCreateView builds
 * the adapter around an inner listener. A row click goes from the ViewHolder to the adapter's
 * listener, which dismisses the dialog and forwards the choice. An item titled "无" is forwarded as
 * null.
 */
package com.galvirex.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.employment.model.Employment;

import java.util.List;

public class ChooseMyRecruitsDialog extends BaseDialog {

    public interface OnItemSelectedListener {
        void onSelected(Employment employment);
    }

    /**
     * Must be set before onCreateView, because the adapter calls size() and get() on this list
     * directly.
     */
    private List<Employment> mEmployments;
    private OnItemSelectedListener mListener;

    public ChooseMyRecruitsDialog(Context context) {
        super(context);
    }

    // bound by ChooseMyRecruitsDialog$$ViewBinder
    RecyclerView mRecyclerView;
    private ViewAdapter mViewAdapter;

    @Override
    protected void onCreateView() {
        // mRecyclerView is assigned only by the view binder, so it must be bound before this
        // method runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows call this inner listener rather than mListener. It dismisses first and then
        // forwards, so the dialog is already closed when the caller's callback runs.
        mViewAdapter = new ViewAdapter(mEmployments, new OnItemSelectedListener() {
            @Override
            public void onSelected(Employment employment) {
                ChooseMyRecruitsDialog.this.dismiss();
                // A row titled exactly "无" is forwarded as null, which lets the list include a
                // choice for selecting nothing.
                mListener.onSelected("无".equals(employment.title) ? null : employment);
            }
        });
        mRecyclerView.setAdapter(mViewAdapter);
    }

    /**
     * Package-private so the view binder's close-icon click can call it.
     */
    void close() {
        dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_choose_my_recruits;
    }

    public void setEmployments(List<Employment> employments) {
        mEmployments = employments;
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * The adapter keeps the caller's list by reference, so changes to that list show up only after
     * the adapter is notified.
     */
    private static class ViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        private OnItemSelectedListener mListener;

        public ViewAdapter(List<Employment> data, OnItemSelectedListener listener) {
            mData = data;
            mListener = listener;
        }

        private List<Employment> mData;
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_choose_my_recruits, parent, false), mListener);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The list size is passed with each row so the holder can hide the divider on the last
            // row.
            holder.bindData(mData.get(position), position, mData.size());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private TextView mTvSubTitle;
        private View mVDivider;
        private Employment mData;

        /**
         * The click listener is set once per holder and reads mData when clicked, so it reports
         * whichever item was bound most recently.
         */
        public ViewHolder(View itemView, final OnItemSelectedListener listener) {
            super(itemView);

            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            mVDivider = itemView.findViewById(R.id.v_divider);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelected(mData);
                }
            });
        }

        public void bindData(Employment data, int position, int size) {
            mData = data;

            mTvTitle.setText(data.title);
            mTvSubTitle.setText(data.salaryName);

            // The divider is hidden only on the last row. With 3 items, rows 0 and 1 show a
            // divider and row 2 does not; with 1 item, row 0 is also the last, so its divider is
            // hidden.
            mVDivider.setVisibility(position == size - 1 || size == 1 ? View.GONE : View.VISIBLE);
        }
    }
}
