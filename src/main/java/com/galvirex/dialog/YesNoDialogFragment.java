/*
 * Shows a message with yes and no buttons, taking the text, gravity, button labels and callback
 * from a YesNoDialogData supplied through setmDialogData before the dialog is shown. Each button
 * reports true or false to that data's listener and then dismisses the dialog.
 */
package com.galvirex.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galvirex.R;

public class YesNoDialogFragment extends DialogFragment {
    private TextView mTextViewMsg;
    private Button mButtonYes;
    private Button mButtonNo;
    private YesNoDialogData mDialogData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Recreated by the system (e.g. on rotation) without setmDialogData: the host shows its own
        // dialog again when it needs one, so this copy closes.
        if (mDialogData == null) {
            dismiss();
            return null;
        }
        View root = inflater.inflate(R.layout.dialog_yes_no, container);

        initView(root);

        return root;
    }

    /**
     * Requires mDialogData to be non-null, which onCreateView checks before calling this method.
     */
    private void initView(View root) {
        mTextViewMsg = root.findViewById(R.id.alert_dialog_text);
        mTextViewMsg.setText(mDialogData.getMessage());
        mTextViewMsg.setGravity(mDialogData.getGravity());


        mButtonYes = root.findViewById(R.id.dialog_confirm);
        mButtonYes.setText(mDialogData.getButtonYes());

        mButtonNo = root.findViewById(R.id.dialog_cancle);
        mButtonNo.setText(mDialogData.getButtonNo());

        mButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so the data must carry a non-null one. It is
                // notified before the dialog closes.
                mDialogData.getOnYesNODialogListener().onListener(true);
                dismiss();
            }
        });

        mButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogData.getOnYesNODialogListener().onListener(false);
                dismiss();
            }
        });
    }

    /**
     * Must be called before the dialog is shown; without it, onCreateView closes the dialog at
     * once.
     */
    public void setmDialogData(YesNoDialogData yesNoDialogData) {
        mDialogData = yesNoDialogData;
    }

    public interface OnSkillDialogListener {
        void onListener(String s, int flag);
    }
}
