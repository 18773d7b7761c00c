package com.galvirex.modelv2;

/**
 * The access token of the logged-in user (/api/auth/access_token).
 */
public class AccessToken {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
