/*
 * Activity base that drives a RefreshLayout found by id and registers itself as both refresh and
 * load listener; subclasses supply onRefresh and onLoad. initRefreshLayout must run after the
 * content view is set and before any other helper. Every helper uses the field, which is null
 * until then.
 */
package com.galvirex.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.view.RefreshLayout;

public abstract class RefreshBaseActivity extends BaseSwipeActivity implements SwipeRefreshLayout.OnRefreshListener,
		RefreshLayout.OnLoadListener {

	private RefreshLayout swipeRefreshLayout;

	protected final void setRefreshing(boolean refreshing) {
		swipeRefreshLayout.setRefreshing(refreshing);
	}

	protected final void setRefreshingPost(final boolean refreshing) {
		// Defers the change to the view's message queue, so it applies after work already queued,
		// such as the first layout pass.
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

	protected final void initRefreshLayout() {
		swipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setOnLoadListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
		// Also starts the layout animation, which the fragment versions do not do.
		swipeRefreshLayout.startLayoutAnimation();
	}

	protected final void disableRefreshing() {
		swipeRefreshLayout.setEnabled(false);
	}

}
