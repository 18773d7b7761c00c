/*
 * Reports an OpenApp event at most once per calendar day. The last reported day is kept as a
 * yyyy-MM-dd string in a separate preference file.
 */
package com.galvirex.track;

import android.text.TextUtils;

import com.cjoe.utils.PreferenceUtil;
import com.galvirex.helper.UserPref;
import com.galvirex.utils.AppContext;
import com.galvirex.utils.DateTimeUtil;

public class PvTracker {

    private static final String PREF_NAME = "pv_tracker";

    private static final String PREF_KEY_LAST_TRACK_OPEN_APP_DATE = "lastTrackOpenAppDate";

    public static void trackOpenAppIfNeeded() {
        String lastTrackOpenAppDate = newAction().getString(PREF_KEY_LAST_TRACK_OPEN_APP_DATE);
        String today = DateTimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd");
        // Compares the days as strings. A first run has no stored date, so it falls through, as
        // does any new day; a stored day equal to today's string returns early.
        if (TextUtils.equals(lastTrackOpenAppDate, today)) {
            return;
        }

        Tracker.trackEvent("OpenApp", "login_" + UserPref.isLogin());
        // Today is stored only after the event call, so an exception there leaves the date unset
        // and the next call reports again.
        newAction().putString(PREF_KEY_LAST_TRACK_OPEN_APP_DATE, today);
    }

    private static PreferenceUtil.PreferencesAction newAction() {
        return PreferenceUtil.open(AppContext.getContext(), PREF_NAME);
    }

}
