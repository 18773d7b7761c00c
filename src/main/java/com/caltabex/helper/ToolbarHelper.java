/*
 * Builds a vertical LinearLayout with a Toolbar on top and the inflated page layout below it. The
 * toolbar is coloured with app_color and is as tall as the theme's actionBarSize. When the
 * activity is an AppCompatActivity with a support action bar, that bar is hidden so only this
 * toolbar shows. getView returns the combined layout and getToolbar the bar inside it.
 */
package com.caltabex.helper;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.galvirex.R;

/**
 * 把页面布局和顶部公用 Toolbar 组合成一个视图，并隐藏窗口自带的标题栏。
 */
public class ToolbarHelper {

    private final LinearLayout mView;
    private final Toolbar mToolbar;

    public ToolbarHelper(Activity activity, int layoutResID) {
        mView = new LinearLayout(activity);
        mView.setOrientation(LinearLayout.VERTICAL);

        mToolbar = new Toolbar(activity);
        mToolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_color));
        TypedValue value = new TypedValue();
        // If the theme does not define actionBarSize, resolveAttribute returns false and the
        // toolbar falls back to wrap_content height.
        int height = activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, value, true)
                ? TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics())
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        mView.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // Passing mView as parent with attachToRoot false inflates the page against LinearLayout
        // without adding it yet. The params on the next line then replace whatever width and
        // height the layout declared.
        View content = activity.getLayoutInflater().inflate(layoutResID, mView, false);
        // Height 0 with weight 1 makes the page fill all the height left below the toolbar.
        mView.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // 公用 Toolbar 取代窗口自带的标题栏
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().hide();
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public View getView() {
        return mView;
    }
}
