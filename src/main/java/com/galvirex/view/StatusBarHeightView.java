package com.galvirex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galvirex.R;

/**
 * Fills the space of the status bar under a translucent status bar. use_type 0 (default) makes the
 * view exactly as tall as the status bar; use_type 1 pads its top by that height instead.
 */
public class StatusBarHeightView extends LinearLayout {

    private static final int USE_TYPE_HEIGHT = 0;

    private int mUseType = USE_TYPE_HEIGHT;
    private int mStatusBarHeight;

    public StatusBarHeightView(Context context) {
        this(context, null);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            mUseType = a.getInt(R.styleable.StatusBarHeightView_use_type, USE_TYPE_HEIGHT);
            a.recycle();
        }
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (mUseType != USE_TYPE_HEIGHT) {
            setPadding(getPaddingLeft(), getPaddingTop() + mStatusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mUseType == USE_TYPE_HEIGHT) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mStatusBarHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
