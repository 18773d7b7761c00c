// Stand-in for the in-house com.cjoe library (not served): PreferenceUtils.with, the same as
// PreferenceUtil.open with a file name.
package com.cjoe.utils;

import android.content.Context;

public class PreferenceUtils {

    public static PreferenceUtil.PreferencesAction with(Context context, String name) {
        return PreferenceUtil.open(context, name);
    }
}
