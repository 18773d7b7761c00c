/*
 * Clips the image drawing to a path rebuilt each frame from the padded bounds, then strokes an
 * optional border over the result. Without attributes the corners are square, there is no border,
 * and the border color stays black.
 */
package com.galvirex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvirex.R;

/**
 * Image clipped to rounded corners (corner_radius) or to an oval (oval), with an optional border
 * (border_width, border_color).
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * The path and the rect are reused across frames, so onDraw allocates nothing.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCornerRadius;
    private float mBorderWidth;
    private boolean mOval;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int borderColor = 0xFF000000;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
            mCornerRadius = a.getDimension(R.styleable.RoundedImageView_corner_radius, 0);
            mBorderWidth = a.getDimension(R.styleable.RoundedImageView_border_width, 0);
            borderColor = a.getColor(R.styleable.RoundedImageView_border_color, borderColor);
            mOval = a.getBoolean(R.styleable.RoundedImageView_oval, false);
            a.recycle();
        }
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Content area inside the padding; the clip and the border both follow this rect.
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mClipPath.reset();
        if (mOval) {
            mClipPath.addOval(mRect, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        // save and restore limit the clip to the image drawing, so the border drawn after the
        // restore is not clipped.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so moving the rect in by half the width keeps the
            // whole border inside the content area: a 4px border is inset by 2px and covers the
            // outer 4px.
            float inset = mBorderWidth / 2;
            mRect.inset(inset, inset);
            if (mOval) {
                canvas.drawOval(mRect, mBorderPaint);
            } else {
                canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mBorderPaint);
            }
        }
    }
}
