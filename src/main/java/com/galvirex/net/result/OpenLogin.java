/*
 * Public holder for access_token, password and uid values from a response.
 */
package com.galvirex.net.result;

public class OpenLogin {
    public String access_token;
    public String password;
    public String uid;
}
