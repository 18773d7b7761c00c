/*
 * Deprecated toast helpers: most overloads forward the text to com.cjoe.utils.ToastHelper.toast,
 * showLong uses a platform Toast with the application context, and the View overload shows a long
 * Snackbar instead.
 */
package com.galvirex.helper;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.galvirex.utils.AppContext;
import com.google.android.material.snackbar.Snackbar;

/**
 * Toast工具类
 *
 */
@Deprecated
public class ToastHelper {
    /**
     * The context argument is ignored; the text goes to the same toast as the one-argument form.
     */
    public static void showToash(Context mContext, String text) {
        com.cjoe.utils.ToastHelper.toast(text);
    }

    public static void showToash(String text) {
        com.cjoe.utils.ToastHelper.toast(text);
    }

    public static void show(int text) {
        com.cjoe.utils.ToastHelper.toast(text);

    }
    public static void show(String text) {
        showToash(text);
    }

    public static void toast(String text) {
        showToash(text);
    }

    public static void showShort(String text) {
        showToash(text);
    }

    public static void showLong(String text) {
        // Uses the context from AppContext, so callers need no context of their own.
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_LONG).show();
    }



    public static void showToash(View v, String text) {
        // The Snackbar is anchored to the given View, and its Action label has a null listener.
        Snackbar.make(v, text, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

}
