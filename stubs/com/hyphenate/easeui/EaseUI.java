// Stand-in for EaseUI's EaseUI (the Hyphenate UI kit, not served; its IM service cannot be reached
// here): keeps the chat screens in the foreground and hands out the notifier.
package com.hyphenate.easeui;

import android.app.Activity;

import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {

    private static EaseUI instance;

    private final List<Activity> activities = new ArrayList<>();
    private final EaseNotifier notifier = new EaseNotifier();

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
