package com.galvirex.dialog;

/**
 * Text prefilled in an InputDialog and the listener told the entered text.
 */
public class InputContent extends EditDialogConfig {

    public void setText(String text) {
        setContent(text);
    }
}
