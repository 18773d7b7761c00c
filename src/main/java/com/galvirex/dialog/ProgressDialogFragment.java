package com.galvirex.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galvirex.R;

/**
 * Shows a progress dialog whose message and gravity come from the DialogData passed to
 * setmDialogData before the view is built; touching outside it does not close it.
 */
public class ProgressDialogFragment extends DialogFragment {
    private TextView mTextViewMsg;
    private DialogData mDialogData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题

        View view = inflater.inflate(R.layout.dialog_progress, container);

        initView(view);

        // Only outside touches are blocked; the dialog's cancelable setting still governs the back
        // key.
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    private void initView(View view) {
        mTextViewMsg = (TextView) view.findViewById(R.id.tv_msg);
        // Without data, the layout's own text and gravity stay.
        if (mTextViewMsg!= null && mDialogData != null) {
            mTextViewMsg.setText(mDialogData.getMessage());
            mTextViewMsg.setGravity(mDialogData.getGravity());
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * Must be called before the view is created, because initView reads the data only once.
     */
    public void setmDialogData(DialogData dialogData) {
        this.mDialogData = dialogData;
    }
}
