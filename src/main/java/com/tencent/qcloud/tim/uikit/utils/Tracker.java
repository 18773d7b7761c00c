/*
 * Routes analytics events to one delegate held in a static field. The shorter overloads pass null
 * for the missing label and extras and end in the three-argument method. That method drops the
 * event when no delegate is set, so events sent before setDelegate are lost.
 */
package com.tencent.qcloud.tim.uikit.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class Tracker {

    private static TrackerDelegate sDelegate;

    /**
     * Replaces any earlier delegate; passing null turns tracking off.
     */
    public static void setDelegate(TrackerDelegate delegate) {
        sDelegate = delegate;
    }

    public static void trackEvent(@NonNull String event) {
        trackEvent(event, null);
    }

    public static void trackEvent(@NonNull String event, @Nullable String mtLabel) {
        trackEvent(event, mtLabel, null);
    }

    public static void trackEvent(@NonNull String event, @Nullable String mtLabel,
        @Nullable Map<String, Object> extes) {
        if (sDelegate == null) {
            return;
        }

        sDelegate.trackEvent(event, mtLabel, extes);
    }

    /**
     * Implemented by the app to receive each event; label and extras may be null.
     */
    public interface TrackerDelegate {

        void trackEvent(@NonNull String event, @Nullable String mtLabel,
            @Nullable Map<String, Object> extes);
    }

}
