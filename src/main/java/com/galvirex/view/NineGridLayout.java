/*
 * Image grid driven by setUrlList. It copies the URLs, creates one square image view for each URL
 * shown and asks the subclass to load each image. onMeasure then picks the column count and cell
 * size from the child count, and onLayout places the cells row by row. mColumns and mCellSize are
 * state that onMeasure writes and onLayout reads, so layout depends on a measure pass having run
 * first.
 */
package com.galvirex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvirex.R;

import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * Grid of up to nine images: one image spans two thirds of the width, four images sit in a 2x2
 * grid, other counts fill rows of three. Unless setIsShowAll(true), only the first nine are shown.
 * Subclasses load each image (displayImage) and handle taps (onClickImage).
 */
public abstract class NineGridLayout extends FrameLayout {

    private static final int MAX_COUNT = 9;

    protected Context mContext;

    private float mSpacing;
    private boolean mIsShowAll;
    private final List<String> mUrlList = new ArrayList<>();
    private int mColumns;
    private int mCellSize;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Default gap of 3 dp, kept when the spacing attribute is absent.
        mSpacing = 3 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
            mSpacing = a.getDimension(R.styleable.NineGridLayout_spacing, mSpacing);
            a.recycle();
        }
    }

    protected abstract void displayImage(RatioImageView imageView, String url);

    protected abstract void onClickImage(int position, String url, List<String> urlList);

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    public void setUrlList(List<String> urlList) {
        mUrlList.clear();
        if (urlList != null) {
            mUrlList.addAll(urlList);
        }
        removeAllViews();
        // The show-all flag is read only here, when the views are built, so setIsShowAll must be
        // called before setUrlList to take effect.
        int count = mIsShowAll ? mUrlList.size() : Math.min(MAX_COUNT, mUrlList.size());
        for (int i = 0; i < count; i++) {
            final int position = i;
            final String url = mUrlList.get(i);
            RatioImageView imageView = new RatioImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap passes the full stored list, including any URLs beyond the nine shown.
                    onClickImage(position, url, mUrlList);
                }
            });
            addView(imageView);
            displayImage(imageView, url);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // With no images the grid shrinks to its vertical padding; onLayout then has no children
        // and never divides by mColumns, which may still be 0.
        if (count == 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + getPaddingBottom());
            return;
        }
        int spacing = (int) mSpacing;
        if (count == 1) {
            mColumns = 1;
            mCellSize = width * 2 / 3;
        } else {
            mColumns = count == 4 ? 2 : 3;
            // A cell is always a third of the width minus two gaps, even with two columns, so four
            // images fill two thirds of the width. Example: width 300 and spacing 3 give (300 - 6)
            // / 3 = 98.
            mCellSize = (width - spacing * 2) / 3;
        }
        // Ceiling division: 5 images in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + mColumns - 1) / mColumns;
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Example: 2 rows of 98 with spacing 3 give 199 plus padding. The height spec is not
        // consulted, so the grid always takes this height.
        int height = rows * mCellSize + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int spacing = (int) mSpacing;
        for (int i = 0; i < getChildCount(); i++) {
            // Uses the column count from the last measure, so cells fill row by row in the order
            // they were added.
            int row = i / mColumns;
            int column = i % mColumns;
            int childLeft = getPaddingLeft() + column * (mCellSize + spacing);
            int childTop = getPaddingTop() + row * (mCellSize + spacing);
            getChildAt(i).layout(childLeft, childTop, childLeft + mCellSize, childTop + mCellSize);
        }
    }
}
