// Stand-in for the in-house com.fast.library framework (not served): RatingStar, a row of five stars;
// a tap fills the stars up to the one tapped and reports its zero-based index to the listener.
package com.fast.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingStar extends View {

    public interface RatingChangeListener {
        void changeIndexListener(int index);
    }

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFEB800;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private int mIndex = -1;
    private RatingChangeListener mListener;

    public RatingStar(Context context) {
        this(context, null);
    }

    public RatingStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setRatingChangeListener(RatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            int index = (int) ((event.getX() - getPaddingLeft()) / cell);
            index = Math.max(0, Math.min(STAR_COUNT - 1, index));
            if (index != mIndex) {
                mIndex = index;
                invalidate();
                if (mListener != null) {
                    mListener.changeIndexListener(index);
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(cell, height) * 0.45f;
        float centerY = getPaddingTop() + height / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float centerX = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(centerX, centerY, radius);
            mPaint.setColor(i <= mIndex ? COLOR_ON : COLOR_OFF);
            canvas.drawPath(mStar, mPaint);
        }
    }

    // A five-pointed star: outer points on radius, inner ones on 0.4 of it.
    private void buildStar(float centerX, float centerY, float radius) {
        mStar.reset();
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float length = point % 2 == 0 ? radius : radius * 0.4f;
            float x = centerX + (float) (Math.cos(angle) * length);
            float y = centerY + (float) (Math.sin(angle) * length);
            if (point == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
