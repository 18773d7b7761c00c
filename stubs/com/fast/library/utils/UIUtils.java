// Stand-in for the in-house com.fast.library framework (not served): UIUtils reads the app's
// resources through the application kept by FastFrame.init.
package com.fast.library.utils;

import androidx.core.content.ContextCompat;

import com.fast.library.FastFrame;

public class UIUtils {

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(FastFrame.getApplication(), colorResId);
    }

    public static String getString(int stringResId) {
        return FastFrame.getApplication().getString(stringResId);
    }

    public static int dip2px(float dp) {
        float density = FastFrame.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
