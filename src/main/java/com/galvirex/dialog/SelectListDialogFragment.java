/*
 * Shows a multi-select list of SelectStr items from a SelectListDialogData and, when the confirm
 * view is tapped, reports the checked items as two comma-joined strings. Each row tap flips that
 * item's check flag in the data's own list and redraws, so the list itself holds the selection
 * state. Confirm then dismisses and scans that list in order. setmDialogData must be called before
 * the view is created.
 */
package com.galvirex.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galvirex.R;

import java.util.List;

/**
 * 列表
 */
public class SelectListDialogFragment extends DialogFragment implements View.OnClickListener {

    private ListView mListView;
    private SelectListDialogData mDialogData;

    /**
     * Receives the labels and the options of all checked items, each joined by commas in list
     * order.
     */
    public interface DialogListListener {
        void onItemClick(String name,String op);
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
        View view = inflater.inflate(R.layout.dialog_list_select, container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // With no item list, no rows are bound and the confirm view gets no click handler.
        if (mDialogData.getSelectStrList() != null) {
            mListView = (ListView) view.findViewById(R.id.listview);
            mListView.setAdapter(new DialogItemAdapter());
            view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
        String str = "";
        String op = "";
        // index starts at 1 so that an item without an option is reported by its 1-based position.
        // For example, take items A (no option), B (option x) and C (no option): with A and C
        // checked the result is str A,C and op 1,3, and with B and C checked it is B,C and x,3.
        // With nothing checked, both strings stay empty and are still passed to the listener.
        for (int index = 1; index <= mDialogData.getSelectStrList().size(); index++) {
            SelectListDialogData.SelectStr selectStr = mDialogData.getSelectStrList().get(index - 1);
            if (selectStr.isCheck()) {
                // An empty str marks the first checked item, which gets no leading comma.
                if (TextUtils.isEmpty(str)) {
                    str += selectStr.getStr();
                    if(TextUtils.isEmpty(selectStr.getStr_op())){
                        op += index;
                    }else{
                        op += selectStr.getStr_op();
                    }

                } else {
                    str += "," + selectStr.getStr();
                    if(TextUtils.isEmpty(selectStr.getStr_op())){
                        op += "," + index;
                    }else{
                        op += "," + selectStr.getStr_op();
                    }
                }
            }
        }
        // The listener must be set on the data; the dialog is already dismissed when it is called.
        mDialogData.getDialogListListener().onItemClick(str,op);
    }

    public class DialogItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDialogData.getSelectStrList().size();
        }

        @Override
        public Object getItem(int position) {
            return mDialogData.getSelectStrList().get(position);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DialogItemAdapter.ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_dialog_list_rb, null);
                viewHolder = new DialogItemAdapter.ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DialogItemAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.radioButton.setText(mDialogData.getSelectStrList().get(position).getStr());
            // Rows are recycled, so the checked state is set from the data on every bind instead
            // of being kept from a previous row.
            viewHolder.radioButton.setChecked(mDialogData.getSelectStrList().get(position).isCheck());
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the item in place and writes it back through setSelectStrList. Once
                    // the preselection string has been consumed, that call only stores the list,
                    // so the new state holds. notifyDataSetChanged then rebinds every visible row
                    // from the flags.
                    List<SelectListDialogData.SelectStr> tmpList = mDialogData.getSelectStrList();
                    SelectListDialogData.SelectStr temp = mDialogData.getSelectStrList().get(position);
                    temp.setCheck(!temp.isCheck());
                    tmpList.set(position, temp);
                    mDialogData.setSelectStrList(tmpList);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * The radioButton field holds a CheckBox, and each row toggles on its own.
         */
        public class ViewHolder {
            public final CheckBox radioButton;

            public ViewHolder(View view) {
                radioButton = (CheckBox) view.findViewById(R.id.textview);
            }
        }
    }

    public void setmDialogData(SelectListDialogData mDialogData) {
        this.mDialogData = mDialogData;
    }
}
