package com.galvirex.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled down to its last row and loading is false. The
 * subclass sets loading while a page loads; keeping it true stops further loads.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public boolean loading;

    private final LinearLayoutManager mLayoutManager;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || loading) {
            return;
        }
        int itemCount = mLayoutManager.getItemCount();
        if (itemCount > 0 && mLayoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            onLoadMore();
        }
    }
}
