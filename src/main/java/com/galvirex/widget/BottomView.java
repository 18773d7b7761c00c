/*
 * Wraps an inflated layout in a Dialog built with the given theme. On its first call,
 * showBottomView attaches the layout. Each call then pins the window to the bottom at full width
 * and content height before showing it.
 */
package com.galvirex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A layout shown as a full-width sheet at the bottom of the screen. The layout is inflated at
 * construction, so getView works before and after showBottomView.
 */
public class BottomView {

    private final Dialog mDialog;
    private final View mContentView;
    private int mAnimationStyle;

    public BottomView(Context context, int theme, int layoutResId) {
        // The layout is inflated with no parent, so its root's layout attributes are not applied
        // here.
        mContentView = LayoutInflater.from(context).inflate(layoutResId, null);
        mDialog = new Dialog(context, theme);
    }

    public void setAnimation(int animationStyle) {
        mAnimationStyle = animationStyle;
    }

    public void showBottomView(boolean canceledOnTouchOutside) {
        // The view gains a parent once it is set as content, so later calls skip this block. The
        // title feature has to be requested before any content is added.
        if (mContentView.getParent() == null) {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mContentView);
        }
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Zero means no style was set, which keeps the theme's window animation.
            if (mAnimationStyle != 0) {
                window.setWindowAnimations(mAnimationStyle);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        mDialog.show();
    }

    public View getView() {
        return mContentView;
    }

    public void dismissBottomView() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
