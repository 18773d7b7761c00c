/*
 * Builds an AlertDialog that shows a skill name and a SeekBar, both preset from SkillDialogData,
 * so the user can rate the skill or delete it. Confirm passes the name and the nonzero SeekBar
 * progress to the data's skill listener. The negative button reports true to the data's yes/no
 * listener. showSkill adds the fragment by tag, and setmDialogData must be called before it.
 */
package com.galvirex.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvirex.R;
import com.galvirex.helper.ToastHelper;

/**
 * 技能添加
 */
public class SkillAddDialogFragment extends DialogFragment {

    private TextView mEditTextName;
    private SeekBar seekBar;

    private SkillDialogData mDialogData;

    /**
     * commitAllowingStateLoss lets this run even after the host's state is saved, with the risk
     * that the add is lost if that state is later restored. The tag is the class's simple name.
     */
    public void showSkill(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, this.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Recreated by the system (e.g. on rotation) without setmDialogData: the host shows its own
        // dialog again when it needs one, so this copy closes.
        if (mDialogData == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // A null parent is passed because the AlertDialog provides the view's container.
        final View view = inflater.inflate(R.layout.dialog_skill, null);
        builder.setView(view);
        initView(view);
        builder.setTitle("请为你的技能水平打分");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                int level = seekBar.getProgress();
                // A level of 0 shows a toast and skips the listener. An AlertDialog button still
                // closes the dialog after this handler returns, so the user must reopen it to try
                // again.
                if (level == 0) {
                    ToastHelper.show("技能水平不能为 0");
                    return;
                }
                String skillName = mEditTextName.getText().toString();
                // An empty name is dropped without any message.
                if (TextUtils.isEmpty(skillName)) {
                    return;
                }
                mDialogData.getOnSkillDialogListener().onListener(skillName, level);
            }
        });

        builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mDialogData != null) {
                    mDialogData.getOnYesNODialogListener().onListener(true);
                }
                dialog.dismiss();
            }
        });

        return builder.create();
    }

    private void initView(View view){
        mEditTextName = (TextView)view.findViewById(R.id.tv_skill_name);
        mEditTextName.setText(mDialogData.getSkillName());
        seekBar = (SeekBar) view.findViewById(R.id.sb);
        seekBar.setProgress(mDialogData.getSkillLevel());
    }


    public void setmDialogData(SkillDialogData mDialogData) {
        this.mDialogData = mDialogData;
    }
}
