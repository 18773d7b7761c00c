package com.galvirex.view;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Load-more scroll listener of the bill flow list; behaves as LoadMoreScrollListener.
 */
public abstract class EndlessScrollListener extends LoadMoreScrollListener {

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }
}
