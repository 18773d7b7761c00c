package com.galvirex.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that are created and not yet destroyed, so that one can be closed from
 * elsewhere. It sees only what is created after it is registered as the application's lifecycle
 * callback (MyApp.onCreate).
 */
public class ActivityUtil implements Application.ActivityLifecycleCallbacks {

    private static final ActivityUtil INSTANCE = new ActivityUtil();

    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes every open screen of this class.
     */
    public void finishActivity(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
