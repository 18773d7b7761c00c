package com.galvirex.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled down to its last row and isLoading is false. The
 * subclass sets isLoading while a page loads; keeping it true stops further loads.
 */
public abstract class CoolRecycleViewLoadMoreListener extends RecyclerView.OnScrollListener {

    public boolean isLoading;

    private final LinearLayoutManager mLayoutManager;

    public CoolRecycleViewLoadMoreListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || isLoading) {
            return;
        }
        int itemCount = mLayoutManager.getItemCount();
        if (itemCount > 0 && mLayoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            onLoadMore();
        }
    }
}
