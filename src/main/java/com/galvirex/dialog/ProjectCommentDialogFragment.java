/*
 * Shows an editor for a skill name and level, prefilled from SkillDialogData, and passes the
 * edited values to that data's listener on confirm. onCreateView needs the data set through
 * setmDialogData; without it the dialog closes itself. The cancel button closes without a
 * callback.
 */
package com.galvirex.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.galvirex.R;

public class ProjectCommentDialogFragment extends DialogFragment {

    private EditText mEditTextName;
    private Button mButtonYes;
    private Button mButtonNo;
    private SkillDialogData mDialogData;
    private SeekBar seekBar;
    private RatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        // Recreated by the system (e.g. on rotation) without setmDialogData: the host shows its own
        // dialog again when it needs one, so this copy closes.
        if (mDialogData == null) {
            dismiss();
            return null;
        }

        View view = inflater.inflate(R.layout.dialog_project_comment, container);

        initView(view);
        return view;
    }

    private void initView(View view) {
        mEditTextName = (EditText) view.findViewById(R.id.tv_skill_name);
        mEditTextName.setText(mDialogData.getSkillName());
        ratingBar = (RatingBar) view.findViewById(R.id.rb);
        ratingBar.setRating(mDialogData.getSkillLevel());
        seekBar = (SeekBar) view.findViewById(R.id.sb);
        // Both the rating bar and the seek bar start at the stored level, but only the seek bar's
        // progress is returned.
        seekBar.setProgress(mDialogData.getSkillLevel());
        mButtonYes = (Button) view.findViewById(R.id.dialog_confirm);
        mButtonYes.setText(mDialogData.getButtonYes());
        mButtonNo = (Button) view.findViewById(R.id.dialog_cancle);
        mButtonNo.setText(mDialogData.getButtonNo());
        mButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String skillName = mEditTextName.getText().toString();
                int skillLevel = seekBar.getProgress();
                // An empty name keeps the dialog open and sends nothing.
                if (TextUtils.isEmpty(skillName)) {
                    return;
                }
                if (TextUtils.isEmpty(skillName)) {
                    return;
                }
                // The listener runs before dismiss, so it receives the values while the dialog is
                // still showing.
                mDialogData.getOnSkillDialogListener().onListener(skillName, skillLevel);
                dismiss();
            }
        });
        mButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Must be called before showing, since onCreateView and initView read this data.
     */
    public void setmDialogData(SkillDialogData dialogData) {
        this.mDialogData = dialogData;
    }

}
