// Stand-in for the in-house com.fast.library framework (not served): ViewTools, short view helpers.
package com.fast.library.tools;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class ViewTools {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static void VISIBLE(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void GONE(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    // Keeps the view's space, so the layout around it does not move.
    public static void hide(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static boolean isHide(View view) {
        return view.getVisibility() != View.VISIBLE;
    }

    public static void setText(TextView textView, String text) {
        textView.setText(text);
    }
}
