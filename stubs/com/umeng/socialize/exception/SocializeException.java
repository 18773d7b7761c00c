// Stand-in for UMeng social 4.x SocializeException (not served): the error a sign-in reports.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
