/*
 * Keeps two lists of activities that the lifecycle callbacks fill. mActivities holds pages in
 * creation order until each is destroyed. mVisibleActivities holds pages between onStart and
 * onStop, reordered on every start so its last entry is the most recently started page. Both lists
 * belong to the single INSTANCE, and callers reach them through getTopVisibleActivity and
 * finishActivity.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已创建未销毁的页面（供别处关闭某类页面）和可见（已 onStart、未 onStop）的页面（供非页面代码弹对话框用）。
 * MyApp 启动时注册，只看得到注册之后创建的页面。
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();
    private final List<Activity> mVisibleActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * 最后一个变为可见且仍可见的页面，没有时为 null。
     */
    public Activity getTopVisibleActivity() {
        // Example: A starts, then B starts, giving [A, B], so B is returned; once B stops the list
        // is [A] and A is returned.
        return mVisibleActivities.isEmpty() ? null : mVisibleActivities.get(mVisibleActivities.size() - 1);
    }

    /**
     * 关闭这一类的所有已打开页面。
     */
    public void finishActivity(Class<? extends Activity> cls) {
        // Loops over a copy, so the list can change while the finish() calls run without breaking
        // the iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Matches the exact class only; subclasses of cls are left open.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Removing first keeps each activity in the list at most once and moves a restarted one to
        // the end.
        mVisibleActivities.remove(activity);
        mVisibleActivities.add(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mVisibleActivities.remove(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
        mVisibleActivities.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
