/*
 * Holds the single token value carried by an auth-code check response.
 */
package com.galvirex.netv2.result;

public class CheckAuthCodeResponse {
    /**
     * 重设登录密码标记
     */
    public String token;
}
