/*
 * Static shortcuts that send fixed event names to Tracker for each stage of the sign flow.
 * Entering and submitting use the two-argument form under "sign"; each completed step (work
 * status, occupation, work info, experience, skill) sends its own single event name.
 */
package com.galvirex.sign.track;

import com.galvirex.track.Tracker;

public final class TrackHelper {

    public static void trackEnter() {
        Tracker.trackEvent("sign", "enter");
    }

    public static void trackWorkStatusCompleted() {
        Tracker.trackEvent("sign_workstatus");
    }

    public static void trackOccupationCompleted() {
        Tracker.trackEvent("sign_occupationdirection");
    }

    public static void trackWorkInfoCompleted() {
        Tracker.trackEvent("sign_workset");
    }

    public static void trackWorkExperienceCompleted() {
        Tracker.trackEvent("sign_workexperience");
    }

    public static void trackWorkSkillCompleted() {
        Tracker.trackEvent("sign_workskill");
    }

    public static void trackSubmitSign() {
        Tracker.trackEvent("sign", "submit");
    }

}
