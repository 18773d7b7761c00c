/*
 * Extends the alert dialog data with two settings that EditDialogFragment reads: whether the
 * message becomes the input's hint instead of prefilled text, and an optional listener for the
 * confirm button.
 */
package com.galvirex.dialog;

public class EditDialogData extends AlertDialogData {

    private EditDialogFragment.AlertDialogListener onPositiveListener;

    private boolean isHint;

    public boolean isHint() {
        return isHint;
    }

    public void setIsHint(boolean isHint) {
        this.isHint = isHint;
    }
    public EditDialogFragment.AlertDialogListener getOnPositiveListener() {
        return onPositiveListener;
    }

    public void setOnPositiveListener(EditDialogFragment.AlertDialogListener onPositiveListener) {
        this.onPositiveListener = onPositiveListener;
    }
}
