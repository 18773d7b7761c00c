/*
 * Wraps a single boolean result, which reads false until setResultCode is called.
 */
package com.galvirex.bean;

public class CheckJoneBean {

    private boolean resultCode;

    public boolean isResultCode() {
        return resultCode;
    }

    public void setResultCode(boolean resultCode) {
        this.resultCode = resultCode;
    }
}
