/*
 * Shows a message with a confirm button and a cancel button, using the text and gravity from
 * AlertPositiveDialogData. setmDialogData must be called before the view is created. Confirm calls
 * the host activity's listener if the activity implements the interface, and otherwise the
 * listener stored in the data. The dialog is dismissed after either button is pressed.
 */
package com.galvirex.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galvirex.R;

public class AlertPositiveDialogFragment extends DialogFragment {

    private Button mButtonPositive;
    private TextView mTextViewMsg;
    private AlertPositiveDialogData mDialogData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Recreated by the system (e.g. on rotation) without setmDialogData: the host shows its own
        // dialog again when it needs one, so this copy closes.
        if (mDialogData == null) {
            dismiss();
            return null;
        }
        // Both the message text and gravity come from the data set earlier through setmDialogData.
        View view = inflater.inflate(R.layout.dialog_alert_positive, container);
        initView(view);
        return view;
    }

    private void initView(View psView) {
        mTextViewMsg = (TextView) psView.findViewById(R.id.alert_dialog_text);
        mTextViewMsg.setText(mDialogData.getMessage());
        mTextViewMsg.setGravity(mDialogData.getGravity());

        mButtonPositive = (Button) psView.findViewById(R.id.dialog_confirm);
        mButtonPositive.setText(mDialogData.getButtonStrPositive());
        mButtonPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The activity takes precedence. When it does not implement AlertDialogListener,
                // the data's listener must have been set, because it is called without a null
                // check.
                if (getActivity() instanceof AlertDialogListener) {
                    ((AlertDialogListener)getActivity()).onPositiveListener();
                } else {
                    mDialogData.getAlertDialogListener().onPositiveListener();
                }
                // The dialog is dismissed after the callback returns, so the callback runs while
                // the dialog is still showing.
                dismiss();
            }
        });

        // Cancel only closes the dialog and calls no listener.
        psView.findViewById(R.id.dialog_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setmDialogData(AlertPositiveDialogData mDialogData) {
        this.mDialogData = mDialogData;
    }

    public interface AlertDialogListener {
        void onPositiveListener();
    }

}
