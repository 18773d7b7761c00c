// Stand-in for the in-house com.cjoe library (not served): ToastHelper shows a short message through
// the Toaster the app sets (com.galvirex.widget.ToasterImpl), else as a plain Toast on the
// application that com.fast.library.FastFrame.init keeps.
package com.cjoe.utils;

import android.widget.Toast;

import com.fast.library.FastFrame;

public class ToastHelper {

    public interface Toaster {
        void toast(int resId);

        void toast(String content);
    }

    private static Toaster sToaster;

    public static void setToaster(Toaster toaster) {
        sToaster = toaster;
    }

    public static void toast(String content) {
        if (sToaster != null) {
            sToaster.toast(content);
        } else {
            Toast.makeText(FastFrame.getApplication(), content, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toast(int resId) {
        if (sToaster != null) {
            sToaster.toast(resId);
        } else {
            Toast.makeText(FastFrame.getApplication(), resId, Toast.LENGTH_SHORT).show();
        }
    }
}
