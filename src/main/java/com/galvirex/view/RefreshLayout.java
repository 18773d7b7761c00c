/*
 * Watches raw touch movement to detect an upward drag, then starts a load once the scroll target
 * can no longer scroll down. The check runs on finger lift in dispatchTouchEvent and on every
 * scroll change the view tree reports, so a fling that reaches the end also triggers it.
 * setLoading(true) is set before onLoad is called, which blocks further loads until the caller
 * calls setLoading(false). That call also clears the pull flag and removes the ListView footer.
 */
package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-down refresh (SwipeRefreshLayout) plus load-more: when the user pulls up at the end of the
 * content, OnLoadListener.onLoad is called. While loading, a list child shows a "加载中..." footer.
 * Refresh and load-more never start while the other is running.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Distance in pixels the finger must travel upward before a move counts as a pull-up.
     */
    private final int mTouchSlop;
    /**
     * Cached result of the child search, looked up again once its parent becomes null.
     */
    private View mScrollTarget;
    private View mFooterView;
    private OnLoadListener mOnLoadListener;
    private boolean mLoading;
    /**
     * Guards against adding the footer twice or removing one that was never added.
     */
    private boolean mFooterAdded;
    private float mDownY;
    /**
     * Set during a move and kept after the lift until the next down or setLoading(false), so
     * scroll events from a fling can still trigger a load.
     */
    private boolean mPullingUp;

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mPullingUp) {
                loadIfNeeded();
            }
        }
    };

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Shows or hides the loading footer. Callers set false when the load has finished.
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
        View target = getScrollTarget();
        if (target instanceof ListView) {
            ListView listView = (ListView) target;
            if (loading && !mFooterAdded) {
                // Added as not selectable, so the footer does not act as a list item.
                listView.addFooterView(getFooterView(), null, false);
                mFooterAdded = true;
            } else if (!loading && mFooterAdded) {
                listView.removeFooterView(mFooterView);
                mFooterAdded = false;
            }
        }
        if (!loading) {
            mPullingUp = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                mPullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares against the down point, not the last move: with a slop of 16px, a down
                // at y=800 and a move to y=780 gives 20 ≥ 16, a pull-up; moving back to 790 gives
                // 10 and clears it.
                mPullingUp = mDownY - event.getRawY() >= mTouchSlop;
                break;
            case MotionEvent.ACTION_UP:
                loadIfNeeded();
                break;
            default:
                break;
        }
        // Events are only observed here; each one still reaches SwipeRefreshLayout and the
        // children.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and removed before detaching, so a detached layout gets
        // no scroll callbacks.
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        super.onDetachedFromWindow();
    }

    private void loadIfNeeded() {
        if (mOnLoadListener == null || mLoading || isRefreshing() || !mPullingUp || !isEnabled()) {
            return;
        }
        View target = getScrollTarget();
        // canScrollVertically(1) returning false means the end of the content is reached; with no
        // scrollable child, no load ever starts.
        if (target != null && !target.canScrollVertically(1)) {
            // Set before the callback, so scroll events fired during onLoad are stopped by the
            // mLoading check.
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    /**
     * The first list or scroll view inside this layout.
     */
    private View getScrollTarget() {
        if (mScrollTarget == null || mScrollTarget.getParent() == null) {
            mScrollTarget = findScrollable(this);
        }
        return mScrollTarget;
    }

    private static View findScrollable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Direct children are checked before any nested group, so a scrollable child of this
            // layout wins over one deeper inside an earlier sibling.
            if (child instanceof AbsListView || child instanceof RecyclerView
                    || child instanceof ScrollView || child instanceof NestedScrollView) {
                return child;
            }
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = findScrollable((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View getFooterView() {
        // Built once and reused for every later load.
        if (mFooterView == null) {
            LinearLayout footer = new LinearLayout(getContext());
            footer.setOrientation(LinearLayout.HORIZONTAL);
            footer.setGravity(Gravity.CENTER);
            // 12dp in pixels, e.g. 24px at density 2.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
            footer.addView(progressBar);
            TextView textView = new TextView(getContext());
            textView.setText("加载中...");
            textView.setPadding(padding, 0, 0, 0);
            footer.addView(textView);
            mFooterView = footer;
        }
        return mFooterView;
    }
}
