/*
 * Wraps the userlogindata record from a login response behind a getter and setter.
 */
package com.galvirex.net.result;

import com.galvirex.model.UserLogin;

public class LoginResult {
    UserLogin userlogindata;

    public UserLogin getUserlogindata() {
        return userlogindata;
    }

    public void setUserlogindata(UserLogin userlogindata) {
        this.userlogindata = userlogindata;
    }
}
