/*
 * Extends DialogData with positive-button text, which defaults to "确定", and a fallback callback.
 * AlertPositiveDialogFragment uses the callback when its host activity does not implement the
 * listener.
 */
package com.galvirex.dialog;

public class AlertPositiveDialogData extends DialogData {
    /**
     * This listener is used only when the host activity is not an AlertDialogListener.
     */
    private com.galvirex.dialog.AlertPositiveDialogFragment.AlertDialogListener alertDialogListener;
    private String buttonStrPositive = "确定";

    public com.galvirex.dialog.AlertPositiveDialogFragment.AlertDialogListener getAlertDialogListener() {
        return alertDialogListener;
    }

    public String getButtonStrPositive() {
        return buttonStrPositive;
    }

    public void setAlertDialogListener(com.galvirex.dialog.AlertPositiveDialogFragment.AlertDialogListener alertDialogListener) {
        this.alertDialogListener = alertDialogListener;
    }

    public void setButtonStrPositive(String buttonStrPositive) {
        this.buttonStrPositive = buttonStrPositive;
    }

}
