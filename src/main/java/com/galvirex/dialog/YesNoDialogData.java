/*
 * Holds the two button labels and the listener the yes/no dialog calls. The labels default to the
 * Chinese words for confirm and cancel until they are replaced.
 */
package com.galvirex.dialog;

/**
 * Data of a yes/no dialog: message, button labels and the listener told the answer.
 */
public class YesNoDialogData extends DialogData {

    private String buttonYes = "确定";

    private String buttonNo = "取消";

    /**
     * Stays null until setOnYesNODialogListener is called.
     */
    private OnYesNODialogListener onYesNODialogListener;

    public String getButtonYes() {
        return buttonYes;
    }

    public String getButtonNo() {
        return buttonNo;
    }

    public void setButtonNo(String buttonNo) {
        this.buttonNo = buttonNo;
    }

    public OnYesNODialogListener getOnYesNODialogListener() {
        return onYesNODialogListener;
    }

    public void setOnYesNODialogListener(OnYesNODialogListener onYesNODialogListener) {
        this.onYesNODialogListener = onYesNODialogListener;
    }
}
