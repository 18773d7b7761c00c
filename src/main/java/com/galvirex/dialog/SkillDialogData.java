package com.galvirex.dialog;

/**
 * Data of the skill dialogs: the skill name and level shown, and the listener told the entered values.
 */
public class SkillDialogData extends YesNoDialogData {

    private String skillName;

    private int skillLevel;

    private YesNoDialogFragment.OnSkillDialogListener onSkillDialogListener;

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public int getSkillLevel() {
        return skillLevel;
    }

    public void setSkillLevel(int skillLevel) {
        this.skillLevel = skillLevel;
    }

    public YesNoDialogFragment.OnSkillDialogListener getOnSkillDialogListener() {
        return onSkillDialogListener;
    }

    public void setOnSkillDialogListener(YesNoDialogFragment.OnSkillDialogListener onSkillDialogListener) {
        this.onSkillDialogListener = onSkillDialogListener;
    }
}
