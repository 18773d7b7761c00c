/*
 * Records analytics events for the steps of publishing a project or a job, plus the job payment
 * and hire flows. Each method forwards a fixed event to Tracker.trackEvent. Entry and payment
 * events pass a group name and an action such as "enter", "confirm" or "success", while the
 * step-completed events pass only one name.
 */
package com.galvirex.publishproject.track;

import com.galvirex.track.Tracker;

public class TrackHelper {

    public static void trackProjectEnter() {
        Tracker.trackEvent("project", "enter");
    }

    public static void trackProjectInfoCompleted() {
        Tracker.trackEvent("project_info");
    }

    public static void trackProjectBudgetCompleted() {
        Tracker.trackEvent("project_budget");
    }

    public static void trackProjectSubmit() {
        Tracker.trackEvent("project_submit");
    }

    public static void trackJobEnter() {
        Tracker.trackEvent("job", "enter");
    }

    public static void trackJobRequestCompleted() {
        Tracker.trackEvent("job_request");
    }

    public static void trackJobBudgetCompleted() {
        Tracker.trackEvent("job_budget");
    }

    public static void trackJobInfoCompleted() {
        Tracker.trackEvent("job_info");
    }

    /**
     * The three job_pay events share one group and differ only by action, so they can be read in
     * order as enter, confirm and success.
     */
    public static void trackJobPayEnter() {
        Tracker.trackEvent("job_pay", "enter");
    }

    public static void trackJobPayConfirm() {
        Tracker.trackEvent("job_pay", "confirm");
    }

    public static void trackJobPaySuccess() {
        Tracker.trackEvent("job_pay", "success");
    }

    public static void trackHireEnter() {
        Tracker.trackEvent("hire", "enter");
    }
}
