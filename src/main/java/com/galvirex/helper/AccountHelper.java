/*
 * Static pass-through to UserPref: getUser reads the stored user and setUser saves it.
 */
package com.galvirex.helper;

import com.galvirex.modelv2.User;

/**
 * 当前账号的另一个入口，读写都经过 UserPref。
 */
public class AccountHelper {

    public static User getUser() {
        return UserPref.readUserInfo();
    }

    public static void setUser(User user) {
        UserPref.saveUserInfo(user);
    }
}
