package com.galvirex.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class AppShortCutUtil {

    /**
     * Sends the unread count to launchers that draw a number on the app icon (the
     * BADGE_COUNT_UPDATE broadcast); other launchers ignore it.
     */
    public static void setCount(int count, Activity activity) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        activity.sendBroadcast(intent);
    }
}
