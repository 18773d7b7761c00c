/*
 * Holds an int status, which is 0 when the response lacks it.
 */
package com.galvirex.net.result;

public class PayStatusResult {

    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
