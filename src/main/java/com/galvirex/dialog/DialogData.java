package com.galvirex.dialog;

import android.view.Gravity;

/**
 * Message and text gravity shared by the dialog data classes.
 */
public class DialogData {

    private String message;

    private int gravity = Gravity.CENTER;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getGravity() {
        return gravity;
    }
}
