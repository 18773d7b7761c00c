/*
 * Asks a yes/no question, taking both button labels and the result listener from a YesNoDialogData
 * that setmDialogData must supply before the view is created. Either button reports its choice to
 * that listener. It then stores the current checked state of the radio button under the key
 * KEY_contact through SPUtil, and dismisses.
 */
package com.galvirex.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galvirex.R;
import com.galvirex.utils.SPUtil;

public class SeeContactDialogFragment extends DialogFragment {

    private RadioButton radioButton;

    public interface OnSkillDialogListener {
        void onListener(String name, int Level);
    }

    /**
     * Supplies the button texts and the yes/no listener that both clicks use.
     */
    private YesNoDialogData mDialogData;

    private Button mButtonYes;
    private Button mButtonNo;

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
        View view = inflater.inflate(R.layout.dialog_see_contact, container);
        initView(view);
        return view;
    }

    private void initView(View view){
        radioButton = view.findViewById(R.id.rb);
        mButtonYes = (Button) view.findViewById(R.id.dialog_confirm);
        // setmDialogData must be called before the view is created, or the dialog closes at once.
        mButtonYes.setText(mDialogData.getButtonYes());
        mButtonNo = (Button) view.findViewById(R.id.dialog_cancle);
        mButtonNo.setText(mDialogData.getButtonNo());
        mButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogData.getOnYesNODialogListener().onListener(true);
                // The radio button's state is saved whichever button is pressed, so the stored
                // value does not depend on the yes/no answer.
                SPUtil.put(getActivity(), "KEY_contact", radioButton.isChecked());
                dismiss();
            }
        });

        mButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false reports the no button; the yes button reports true.
                mDialogData.getOnYesNODialogListener().onListener(false);
                SPUtil.put(getActivity(), "KEY_contact", radioButton.isChecked());
                dismiss();
            }
        });

    }


    public void setmDialogData(YesNoDialogData mDialogData) {
        this.mDialogData = mDialogData;
    }
}
