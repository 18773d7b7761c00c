/*
 * Shows a bottom sheet listing the strings from a ListDialogData and reports the position of the
 * row the user taps. The hosting activity receives that position if it implements
 * DialogListListener; otherwise the listener stored in the data does, so one of the two must
 * exist. setmDialogData must be called before the view is created.
 */
package com.galvirex.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galvirex.R;

/**
 * 列表
 */
public class WithdrawSelectFragment extends BottomSheetDialogFragment {

    private ListView mListView;
    private ListDialogData mDialogData;

    public interface DialogListListener {
        /**
         * which is the zero-based position of the tapped row in the item array.
         */
        void onItemClick(int which);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Recreated by the system (e.g. on rotation) without setmDialogData: the host shows its own
        // dialog again when it needs one, so this copy closes.
        if (mDialogData == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_bottom_list, container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // With no items, neither an adapter nor a click handler is attached.
        if (mDialogData.getmItems() != null) {
            mListView = (ListView) view.findViewById(R.id.listview);
            mListView.setAdapter(new DialogItemAdapter(mDialogData.getmItems()));
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long l) {
                    // Dismissing first means the listener runs while this sheet is already
                    // closing.
                    dismiss();
                    // The activity takes precedence; when it implements the interface, the data's
                    // listener is never called.
                    if (getActivity() instanceof DialogListListener) {
                        ((DialogListListener) getActivity()).onItemClick(which);
                    } else {
                        mDialogData.getDialogListListener().onItemClick(which);
                    }
                }
            });
        }
    }

    public class DialogItemAdapter extends BaseAdapter {
        /**
         * The array is stored by reference as passed, and the adapter shows one row per element in
         * order.
         */
        private String[] mItems;

        public DialogItemAdapter(String[] items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.length;
        }

        @Override
        public Object getItem(int position) {
            return mItems[position];
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Recycled rows get their ViewHolder back from the tag, so only the text is rebound.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_listitem_dialog_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(mItems[position]);
            return convertView;
        }

        public class ViewHolder {
            public final TextView textView;

            public ViewHolder(View view) {
                textView = (TextView) view.findViewById(R.id.textview);
            }
        }
    }

    public void setmDialogData(ListDialogData mDialogData) {
        this.mDialogData = mDialogData;
    }
}
