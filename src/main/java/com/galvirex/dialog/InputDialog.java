package com.galvirex.dialog;

/**
 * Text input dialog: EditDialogFragment fed from an InputContent. InputDialog.OnInputListener is
 * the inherited EditDialogFragment.OnInputListener.
 */
public class InputDialog extends EditDialogFragment {

    public void setContent(InputContent content) {
        setConfig(content);
    }
}
