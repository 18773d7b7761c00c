// Stand-in for the in-house com.fast.library framework (not served): ResUtils, the same resource
// look-ups as UIUtils.
package com.fast.library.utils;

public class ResUtils {

    public static int getColor(int colorResId) {
        return UIUtils.getColor(colorResId);
    }

    public static String getString(int stringResId) {
        return UIUtils.getString(stringResId);
    }
}
