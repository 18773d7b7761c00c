/*
 * Fragment base that handles pull-to-refresh and load-more on a RefreshLayout and sends both into
 * loadData(refresh). loadingIfNeeded keeps the two exclusive: a load-more during a refresh is
 * cancelled, and so is a refresh during a load-more. initRefreshLayout(view) must run before the
 * other helpers, since they all use the field.
 */
package com.galvirex.base;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvirex.R;
import com.galvirex.view.RefreshLayout;

public abstract class RefreshBaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		RefreshLayout.OnLoadListener {

	public RefreshLayout swipeRefreshLayout;

	protected final void setRefreshing(boolean refreshing) {
		swipeRefreshLayout.setRefreshing(refreshing);
	}

	protected final void setRefreshingPost(final boolean refreshing) {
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

	protected final boolean isLoading() {
		return swipeRefreshLayout.isLoading();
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

	public void startRefresh()
	{
		// Ignored while a refresh is already showing.
		if(swipeRefreshLayout.isRefreshing()) return ;

		// The spinner is turned on before loading so the refresh is visible at once.
		setRefreshing(true);
		loadingIfNeeded(true);
	}

	private void loadingIfNeeded(boolean refresh) {
		// Example: refreshing is true and onLoad arrives (refresh false). The load indicator is
		// turned off and loadData is not called.
		if (swipeRefreshLayout.isRefreshing() && !refresh) {
			setLoading(false);
			return;
		}
		// Example: a load-more is active and onRefresh or startRefresh arrives. The refresh
		// spinner is turned off and no load starts.
		if (swipeRefreshLayout.isLoading() && refresh) {
			setRefreshing(false);
			return;
		}
		loadData(refresh);
	}

	/**
	 * Default does nothing; subclasses fetch here and clear the indicators when done.
	 */
	protected void loadData(boolean refresh) {}

}
