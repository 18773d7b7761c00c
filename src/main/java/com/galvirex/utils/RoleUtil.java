package com.galvirex.utils;

import com.galvirex.settings.SettingsActivity;

public class RoleUtil {

    /**
     * The role the app is used in, as the tracking labels name it.
     */
    public static String getRole() {
        return SettingsActivity.isDeveloperRole() ? "developer" : "company";
    }
}
