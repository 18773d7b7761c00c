package com.galvirex.adapter.recycler;

import android.view.View;

/**
 * RecyclerAdapter 的整行点击和长按回调。
 */
public interface ItemClickListener {

    void onItemClick(int position);

    void onItemLongClick(View view, int position);
}
