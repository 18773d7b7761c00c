/*
 * Holds a pay dialog's message text through a plain getter and setter.
 */
package com.galvirex.dialog;

public class PayDialogData {

    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
