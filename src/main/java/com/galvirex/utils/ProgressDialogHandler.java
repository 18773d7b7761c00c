package com.galvirex.utils;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galvirex.MyApp;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Shows a blocking progress dialog over the activity in front, for helpers that hold no Context.
 * show and dismiss may be called from any thread; the work runs on the main thread.
 */
public class ProgressDialogHandler {

    private static Activity sResumedActivity;
    private static boolean sTracking;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mDialog;

    public ProgressDialogHandler() {
        startTracking();
    }

    /**
     * @param message the text shown; null shows "加载中..."
     */
    public void show(final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    return;
                }
                Activity activity = currentActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                mDialog = new ProgressDialog(activity);
                mDialog.setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
        });
    }

    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    try {
                        mDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // the activity's window is already gone
                    }
                }
                mDialog = null;
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    private static Activity currentActivity() {
        if (sResumedActivity != null) {
            return sResumedActivity;
        }
        return findResumedActivity();
    }

    /**
     * Follows the resumed activity from now on. Activities resumed before the first handler was made
     * are found through findResumedActivity.
     */
    private static synchronized void startTracking() {
        if (sTracking || MyApp.getApplication() == null) {
            return;
        }
        sTracking = true;
        Application application = (Application) MyApp.getApplication().getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sResumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (sResumedActivity == activity) {
                    sResumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sResumedActivity == activity) {
                    sResumedActivity = null;
                }
            }
        });
    }

    /**
     * Looks the resumed activity up in the process's ActivityThread records.
     */
    private static Activity findResumedActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) activitiesField.get(thread);
            for (Object record : records.values()) {
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = record.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Exception e) {
            // no ActivityThread records on this host
        }
        return null;
    }
}
