/*
 * Holds the text that EditDialogFragment starts with and the listener it reports entered text to.
 * InputContent extends this class, and its setText writes this same content field.
 */
package com.galvirex.dialog;

/**
 * Text prefilled in EditDialogFragment and the listener told the entered text.
 */
public class EditDialogConfig {

    private String content;

    private EditDialogFragment.OnInputListener onInputListener;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public EditDialogFragment.OnInputListener getOnInputListener() {
        return onInputListener;
    }

    public void setOnInputListener(EditDialogFragment.OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
