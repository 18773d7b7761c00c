/*
 * Maps the settings developer-role flag to a user type code: "2" for developer, otherwise "1".
 */
package com.galvirex.constants;

import com.galvirex.settings.SettingsActivity;

public class UserType {

    //获取用户类型:1-发包方  2-开发者
    public static String getUserType() {
        if (SettingsActivity.isDeveloperRole()) {
            return "2";
        }
        return "1";
    }
}
