/*
 * Set through CommonRecyclerAdapter.setOnItemClickListener; the adapter calls onItemClick with the
 * clicked row's position.
 */
package com.galvirex.adapter.recycler;

import android.view.View;

/**
 * CommonRecyclerAdapter 的点击回调：onItemClick 为整行点击，onViewClick 为行内子视图点击。
 */
public interface OnItemClickListener {

    void onViewClick(View view, int position);

    void onItemClick(int position);
}
