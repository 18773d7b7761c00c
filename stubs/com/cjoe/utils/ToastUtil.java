// Stand-in for the in-house com.cjoe library (not served): ToastUtil.show, the same as
// ToastHelper.toast.
package com.cjoe.utils;

public class ToastUtil {

    public static void show(String content) {
        ToastHelper.toast(content);
    }
}
