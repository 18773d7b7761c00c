/*
 * Callback for a yes/no dialog; isYes tells which answer was chosen.
 */
package com.galvirex.dialog;

public interface OnYesNODialogListener {
    void onListener(boolean isYes);
}
