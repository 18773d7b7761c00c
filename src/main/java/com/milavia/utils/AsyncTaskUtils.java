/*
 * Runs work off the main thread by wrapping a Runnable in an AsyncTask and submitting it through
 * executeParallel, which uses AsyncTask.THREAD_POOL_EXECUTOR so tasks can run concurrently instead
 * of one after another. The Dialog overload shows the dialog before the work and dismisses it
 * afterwards on the main thread. If the pool rejects a task, the stack trace is printed and the
 * task is still returned.
 */
package com.milavia.utils;

import android.app.Dialog;
import android.os.AsyncTask;

import java.util.concurrent.RejectedExecutionException;

/**
 * description: AsyncTask工具类，方便{@link AsyncTask}的执行调用
 */
public class AsyncTaskUtils {

    private AsyncTaskUtils() {

    }
    /**
     * 通过{@link AsyncTaskUtils}运行
     *
     * @param runnable 需要在非主线程（后台）请求的工作任务
     */
    public static AsyncTask<Void, Void, Void> executeRunnableAsync(final Runnable runnable) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                runnable.run();
                return null;
            }
        };
        // A rejection is only logged, so the returned task may never run.
        try {
            executeParallel(task);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
        return task;
    }

    public static AsyncTask<Void, Void, Void> executeRunnableAsync(final Runnable runnable, final Dialog dialog) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                runnable.run();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The isShowing check avoids dismissing a dialog that is already closed, and any
                // exception from dismiss is caught and logged.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        try {
            executeParallel(task);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
        return task;
    }

    /**
     * 通过{@link AsyncTaskUtils}运行
     */
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeParallel(
            AsyncTask<Params, Progress, Result> task, Params... args) {
        // Fails fast with a clear message instead of a null dereference inside executeOnExecutor.
        if (task == null) {
            throw new IllegalArgumentException("task can not be null");
        }
        // 并行执行
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
        return task;
    }
}
