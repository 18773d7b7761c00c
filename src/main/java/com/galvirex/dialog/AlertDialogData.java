/*
 * Adds negative-button text, which defaults to "取消", to the positive-only dialog data for
 * AlertDialogFragment.
 */
package com.galvirex.dialog;

public class AlertDialogData extends AlertPositiveDialogData {
    private String buttonStrNegative = "取消";

    public String getButtonStrNegative() {
        return buttonStrNegative;
    }

    public void setButtonStrNegative(String buttonStrNegative) {
        this.buttonStrNegative = buttonStrNegative;
    }

}
