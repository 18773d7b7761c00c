/*
 * Draws itself in onDraw rather than through a background drawable. setBackgroundColor is
 * overridden to recolour the circle paint instead, and pressing shrinks the circle slightly.
 */
package com.galvirex.module.sample;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round action button: a filled circle in the background colour with the icon centred on it.
 */
public class FloatingActionButton extends View {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mIcon;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setStyle(Paint.Style.FILL);
        // Default fill colour until setBackgroundColor replaces it.
        mCirclePaint.setColor(0xFF0288CE);
        // Clickable so the view takes touches and gets the pressed state that onDraw reads.
        setClickable(true);
    }

    @Override
    public void setBackgroundColor(int color) {
        mCirclePaint.setColor(color);
        invalidate();
    }

    public void setDrawableIcon(Drawable icon) {
        mIcon = icon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Radius uses the shorter side so the circle fits: 100 by 80 gives radius 40, drawn as 38
        // while pressed.
        canvas.drawCircle(centerX, centerY, radius * (isPressed() ? 0.95f : 1f), mCirclePaint);
        if (mIcon != null) {
            // The icon box is one radius wide: radius 40 gives half 20, so a 40 px square is
            // centred on the circle.
            int half = (int) (radius / 2);
            mIcon.setBounds((int) centerX - half, (int) centerY - half, (int) centerX + half, (int) centerY + half);
            mIcon.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on every state change so the pressed size shows at once.
        invalidate();
    }
}
