// Stand-in for circleprogress's DonutProgress (com.github.lzyzsd:circleprogress, not served): a ring that
// draws its progress (0 to 100) as a coloured arc from the top, clockwise, with a text in the middle.
// Until setText is called the text is the progress in percent.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DonutProgress extends View {
    private static final int FINISHED_COLOR = Color.parseColor("#FF3A7BFF");
    private static final int UNFINISHED_COLOR = Color.parseColor("#FFE6E8EE");
    private static final float MAX = 100f;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingBounds = new RectF();
    private float mProgress;
    private String mText;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dp(4));
        mTextPaint.setColor(FINISHED_COLOR);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setProgress(float progress) {
        // Progress is clamped to 0 to 100 in this stub, unlike the library, which has a settable
        // maximum and wraps a value above it by remainder.
        mProgress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mRingPaint.getStrokeWidth() / 2;
        float diameter = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - diameter) / 2;
        float top = (getHeight() - diameter) / 2;
        mRingBounds.set(left, top, left + diameter, top + diameter);

        mRingPaint.setColor(UNFINISHED_COLOR);
        canvas.drawOval(mRingBounds, mRingPaint);
        mRingPaint.setColor(FINISHED_COLOR);
        canvas.drawArc(mRingBounds, -90, mProgress / MAX * 360f, false, mRingPaint);

        String text = mText != null ? mText : (int) mProgress + "%";
        if (!text.isEmpty()) {
            float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, mTextPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
