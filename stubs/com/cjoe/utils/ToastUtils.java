// Stand-in for the in-house com.cjoe library (not served): ToastUtils.show, the same as
// ToastHelper.toast.
package com.cjoe.utils;

public class ToastUtils {

    public static void show(String content) {
        ToastHelper.toast(content);
    }
}
