/*
 * Lazy-fragment version of the refresh base. Pull-to-refresh and load-more on a RefreshLayout are
 * routed into loadData(refresh), and loadingIfNeeded lets only one run at a time.
 * initRefreshLayout must be given a view containing swipeRefreshLayout before any other helper is
 * used, as each one uses the field. Unlike the plain fragment version, it offers no isLoading
 * accessor.
 */
package com.galvirex.base;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvirex.R;
import com.galvirex.view.RefreshLayout;

public abstract class RefreshBaseLazyFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {

    public RefreshLayout swipeRefreshLayout;

    protected final void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    protected final void setRefreshingPost(final boolean refreshing) {
        // Defers the change to the view's message queue, so it takes effect after work already
        // queued.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    protected final void setLoading(boolean loading) {
        swipeRefreshLayout.setLoading(loading);
    }

    protected final boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    protected final void initRefreshLayout(View view) {
        swipeRefreshLayout = (RefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
    }

    protected final void disableRefreshing() {
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onLoad() {
        loadingIfNeeded(false);
    }

    @Override
    public void onRefresh() {
        loadingIfNeeded(true);
    }

    public void startRefresh() {
        // A refresh already in progress is left alone.
        if (swipeRefreshLayout.isRefreshing()) return;

        // Shows the spinner, then asks for a refresh load through the same guard as a pull
        // gesture.
        setRefreshing(true);
        loadingIfNeeded(true);
    }

    private void loadingIfNeeded(boolean refresh) {
        // A load-more that arrives during a refresh is cancelled by turning the load indicator
        // off; loadData is not called.
        if (swipeRefreshLayout.isRefreshing() && !refresh) {
            setLoading(false);
            return;
        }
        // A refresh that arrives during a load-more is cancelled by turning the spinner off. After
        // startRefresh this means the spinner flashes on and off.
        if (swipeRefreshLayout.isLoading() && refresh) {
            setRefreshing(false);
            return;
        }
        loadData(refresh);
    }

    /**
     * Default is empty; subclasses load page data here, with refresh true for a reload and false
     * for the next page.
     */
    protected void loadData(boolean refresh) {
    }

}
