/*
 * Scales its SurfaceView child to cover this view fully while keeping the preview's aspect ratio.
 * The child is centred, so any excess on one axis spills past the edges and is cut off.
 */
package com.galvirex.realnameauth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the camera preview SurfaceView. After setPreviewSize the surface keeps the preview's aspect
 * ratio and fills this view, centred; the overflow is cut off.
 */
public class CameraSurfaceView extends FrameLayout {

    private final SurfaceView mSurfaceView;
    private int mPreviewWidth;
    private int mPreviewHeight;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    public void setPreviewSize(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This view always takes the full offered size; only the child is resized.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = width;
        int childHeight = height;
        if (mPreviewWidth > 0 && mPreviewHeight > 0 && width > 0 && height > 0) {
            // The aspect ratios are compared by cross-multiplying, with no division. For a
            // 1080×1920 view and a 480×640 preview, 1080 * 640 = 691200 is not greater than 1920 *
            // 480 = 921600. The height therefore fills the view and the width becomes 1920 * 480 /
            // 640 = 1440.
            if (width * mPreviewHeight > height * mPreviewWidth) {
                childHeight = width * mPreviewHeight / mPreviewWidth;
            } else {
                childWidth = height * mPreviewWidth / mPreviewHeight;
            }
        }
        mSurfaceView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = mSurfaceView;
        // The offset is negative when the child is larger; in the example above it is (1080 -
        // 1440) / 2 = -180, so 180 px hang off each side.
        int offsetX = (getWidth() - child.getMeasuredWidth()) / 2;
        int offsetY = (getHeight() - child.getMeasuredHeight()) / 2;
        child.layout(offsetX, offsetY, offsetX + child.getMeasuredWidth(), offsetY + child.getMeasuredHeight());
    }
}
