/*
 * Shows and hides the soft keyboard through the system input method service. Each method looks the
 * service up from the given context and does nothing when it is unavailable. Hiding works by
 * window token, so the view passed in only has to be attached to the screen's window.
 */
package com.galvirex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText editText, Context context) {
        // Focus is requested first so the input method has a focused editor to attach to;
        // SHOW_IMPLICIT is only a request, and the system may decline it.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Closes the soft keyboard of whichever view of the screen has the focus.
     */
    public static void hide(Activity activity) {
        View view = activity.getCurrentFocus();
        // When no view has focus, the decor view belongs to the same window, so its token still
        // lets the keyboard be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
