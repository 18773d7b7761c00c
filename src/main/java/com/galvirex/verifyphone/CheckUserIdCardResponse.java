/*
 * Data of the phone plus ID card check response; VerifyByPhoneIdCardActivity returns its token to
 * its caller.
 */
package com.galvirex.verifyphone;

public class CheckUserIdCardResponse {

    /**
     * 临时凭证
     */
    public String token;
}
