package com.galvirex.adapter.chuan;

import android.view.View;

/**
 * Holder of a RecyclerView row: finds (and keeps) its child views by id.
 */
public class CoolRecycleViewHolder extends com.galvirex.adapter.recycler.ViewHolder {

    public CoolRecycleViewHolder(View itemView) {
        super(itemView);
    }
}
