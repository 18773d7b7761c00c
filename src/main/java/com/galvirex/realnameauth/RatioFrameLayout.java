/*
 * Sizes a FrameLayout to a width:height ratio read from the widthRatio and heightRatio attributes.
 * When either ratio is unset, or both sides are already exact, measuring is left to FrameLayout.
 * Otherwise the exact side, or else the height, fixes the other side. A side that overflows its
 * AT_MOST limit makes both sides fit the available space instead.
 */
package com.galvirex.realnameauth;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galvirex.R;

public class RatioFrameLayout extends FrameLayout {
	/**
	 * Marks a ratio as unset; both ratios must be set for the layout to apply one.
	 */
	private static final float INVALID = -1.0F;
	private static final int INVALID_SIZE = -1;

	private float mWidthRatio = INVALID;
	private float mHeightRatio = INVALID;

	public RatioFrameLayout(Context context) {
		super(context);
		init(context, null);
	}

	public RatioFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
			// Values of zero or below turn the ratio off.
			mWidthRatio = typedArray.getFloat(R.styleable.RatioLayout_widthRatio, INVALID);
			mHeightRatio = typedArray.getFloat(R.styleable.RatioLayout_heightRatio, INVALID);
			if (mWidthRatio <= 0) {
				mWidthRatio = INVALID;
			}
			if (mHeightRatio <= 0) {
				mHeightRatio = INVALID;
			}
			typedArray.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mWidthRatio == INVALID || mHeightRatio == INVALID) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width = INVALID_SIZE;
		int height = INVALID_SIZE;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
			// With a 4:3 ratio and an exact width of 400, the height becomes 300.
			height = (int) (widthSize / mWidthRatio * mHeightRatio);
			if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
				height = INVALID_SIZE;
			}
		} else {
			height = heightSize;
			// If the width is not exact, the height size leads, even when its own mode is not
			// EXACTLY.
			width = (int) (heightSize / mHeightRatio * mWidthRatio);
			if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
				width = INVALID_SIZE;
				height = heightSize;
			}
		}
		// The derived side does not fit: fit both sides into the available space instead
		if (width == INVALID || height == INVALID) {
			// The scale is cut to an integer: a 4:3 ratio in 400 by 200 gives min(100, 66.7), so
			// 66, and a size of 264 by 198.
			float tempRatio = (int) Math.min(widthSize / mWidthRatio, heightSize / mHeightRatio);
			width = (int) (tempRatio * mWidthRatio);
			height = (int) (tempRatio * mHeightRatio);
		}
		// Both sides are then handed to FrameLayout as exact sizes.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
