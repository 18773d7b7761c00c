/*
 * Thin wrappers that report login analytics to Tracker: the trackLoginBy methods log the "login"
 * event with the channel as its value, and the click methods log "login_button" with the button
 * type.
 */
package com.galvirex.login.track;

import com.galvirex.track.Tracker;

public final class TrackHelper {

    private static final String EVENT_LOGIN = "login";

    public static void trackLoginByMail() {
        Tracker.trackEvent(EVENT_LOGIN, "mail");
    }

    public static void trackLoginByWeibo() {
        Tracker.trackEvent(EVENT_LOGIN, "weibo");
    }

    public static void trackLoginByWeixin() {
        Tracker.trackEvent(EVENT_LOGIN, "wechat");
    }

    public static void trackClickMobileLoginButton() {
        Tracker.trackEvent("login_button", "mobile");
    }

    public static void trackClickMailLoginButton() {
        Tracker.trackEvent("login_button", "mail");
    }
}
