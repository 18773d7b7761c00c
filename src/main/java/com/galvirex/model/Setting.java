package com.galvirex.model;

/**
 * The user's settings (/apisetting/getSetting); no_disturb "1" turns push notices off.
 */
public class Setting {
    String no_disturb;

    public String getNo_disturb() {
        return no_disturb;
    }
}
