// Stand-in for the in-house com.fast.library framework (not served): SRecyclerFragment, a lazy
// fragment showing a pull-to-refresh RecyclerView of a MultiTypeAdapter. refresh() and a pull ask the
// InteractionListener's requestRefresh; scrolling to the end, while hasMoreData(), asks requestMore.
// The subclass's listener calls super.requestRefresh() when a page has arrived and
// super.requestFailure() when it failed; both end the refresh/loading state.
package com.fast.library.Adapter.refresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fast.library.Adapter.multi.MultiTypeAdapter;
import com.fast.library.view.BaseLazyFragment;

public abstract class SRecyclerFragment extends BaseLazyFragment {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MultiTypeAdapter mAdapter;
    private InteractionListener mInteraction;
    private boolean mLoading;

    public class InteractionListener {

        public void requestRefresh() {
            requestComplete();
        }

        public void requestMore() {
            requestComplete();
        }

        public void requestFailure() {
            requestComplete();
        }

        private void requestComplete() {
            mLoading = false;
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    public abstract MultiTypeAdapter createAdapter();

    protected abstract InteractionListener createInteraction();

    public abstract boolean hasMoreData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRefreshLayout = new SwipeRefreshLayout(inflater.getContext());
        mRecyclerView = new RecyclerView(inflater.getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mRefreshLayout;
    }

    @Override
    protected void onInitCreate(Bundle savedInstanceState, View view) {
        mAdapter = createAdapter();
        mInteraction = createInteraction();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !mLoading && hasMoreData() && !recyclerView.canScrollVertically(1)) {
                    mLoading = true;
                    mInteraction.requestMore();
                }
            }
        });
    }

    public void refresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
        requestRefresh();
    }

    private void requestRefresh() {
        mLoading = true;
        mInteraction.requestRefresh();
    }

    public MultiTypeAdapter getOriginAdapter() {
        return mAdapter;
    }

    public SwipeRefreshLayout getRecyclerRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
