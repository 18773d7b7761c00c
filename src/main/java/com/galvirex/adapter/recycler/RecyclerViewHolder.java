package com.galvirex.adapter.recycler;

import android.view.View;

/**
 * Holder of a RecyclerView row: finds (and keeps) its child views by id.
 */
public class RecyclerViewHolder extends com.fast.library.Adapter.recycler.RecyclerViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
