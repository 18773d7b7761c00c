package com.galvirex.adapter.recycler;

import android.view.View;

/**
 * Holder of a RecyclerView row: finds (and keeps) its child views by id.
 */
public class ViewHolder extends RecyclerViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
