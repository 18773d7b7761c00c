/*
 * Static pass-throughs to UserPref: getUser and getCurrentUser both return the cached current
 * user, and saveUser and setUser both store one, where null logs out.
 */
package com.galvirex.helper;

import com.galvirex.modelv2.User;

/**
 * 当前用户的另一个入口，读写都经过 UserPref。
 */
public class UserHelper {

    public static User getUser() {
        return UserPref.readUserInfo();
    }

    public static User getCurrentUser() {
        return UserPref.readUserInfo();
    }

    public static void saveUser(User user) {
        UserPref.saveUserInfo(user);
    }

    public static void setUser(User user) {
        UserPref.saveUserInfo(user);
    }
}
