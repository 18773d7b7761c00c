/*
 * List view that serves as its own scroll listener and drives a footer holding a spinner and a
 * text. When scrolling settles at the end of a non-empty list and no load is running, it sets
 * mLoading, switches the footer to the loading text and calls onLoad. mLoading stays true,
 * blocking further loads, until the owner calls loadStop. Otherwise the footer text shows the
 * hint, or is hidden when the hint is empty.
 */
package com.galvirex.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView that calls OnLoadListener.onLoad when a scroll stops with the last row in view. The footer shows
 * "加载中..." while loading and the hint text otherwise; loadStop ends a load.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener mOnLoadListener;
    private boolean mLoading;
    private String mHint;
    private LinearLayout mFooterView;
    private ProgressBar mProgressBar;
    private TextView mFooterText;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFooter(context);
        // Registered through super so this class receives the scroll events; calling
        // setOnScrollListener on this view later would replace it and stop load-more.
        super.setOnScrollListener(this);
    }

    private void initFooter(Context context) {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.HORIZONTAL);
        mFooterView.setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterView.addView(mProgressBar);
        mFooterText = new TextView(context);
        mFooterText.setTextColor(Color.parseColor("#999999"));
        mFooterText.setPadding(padding, padding, padding, padding);
        mFooterView.addView(mFooterText);
        // Added as not selectable, so the footer cannot be clicked as a row; it still counts in
        // getCount, which the end test depends on.
        addFooterView(mFooterView, null, false);
        updateFooter();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    /**
     * Text shown in the footer while not loading, e.g. how many rows are loaded.
     */
    public void setHint(String hint) {
        mHint = hint;
        updateFooter();
    }

    public void loadStop() {
        mLoading = false;
        updateFooter();
    }

    private void updateFooter() {
        mProgressBar.setVisibility(mLoading ? View.VISIBLE : View.GONE);
        if (mLoading) {
            mFooterText.setText("加载中...");
            mFooterText.setVisibility(View.VISIBLE);
        } else {
            mFooterText.setText(mHint);
            mFooterText.setVisibility(TextUtils.isEmpty(mHint) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || mOnLoadListener == null || mLoading) {
            return;
        }
        // Header and footer rows are subtracted, so an empty list, which still holds the footer,
        // never triggers a load.
        int dataCount = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        // The last position includes the footer, so loading starts only once the footer itself is
        // in view; e.g. 20 data rows give getCount 21, and the last visible position must reach
        // 20.
        if (dataCount > 0 && getLastVisiblePosition() >= getCount() - 1) {
            mLoading = true;
            updateFooter();
            mOnLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
