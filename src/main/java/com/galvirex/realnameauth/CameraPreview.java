/*
 * Frames a TextureView for the camera preview. Once setPreviewSize is given a positive size, the
 * view takes the full offered width and derives its height from the preview ratio.
 */
package com.galvirex.realnameauth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Holds the TextureView the camera draws into and keeps it at the aspect ratio of the preview
 * size, at the full width of this view.
 */
public class CameraPreview extends FrameLayout {
    private final TextureView mTextureView;
    private int mPreviewWidth;
    private int mPreviewHeight;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureView getTextureView() {
        return mTextureView;
    }

    public void setPreviewSize(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until both preview dimensions are positive, FrameLayout measures normally, which also
        // avoids dividing by zero below.
        if (mPreviewWidth <= 0 || mPreviewHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math truncates the height. For example, width 1080 with a 480×640 preview gives
        // 1080 * 640 / 480 = 1440.
        int height = width * mPreviewHeight / mPreviewWidth;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
