package com.galvirex.view;

/**
 * Input events of SplitEditTextView: onInputChanged on every edit, onInputFinished once all boxes
 * are filled.
 */
public abstract class OnInputListener {

    public abstract void onInputFinished(String text);

    public void onInputChanged(String text) {
    }
}
