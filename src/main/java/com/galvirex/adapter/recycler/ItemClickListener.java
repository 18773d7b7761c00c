package com.galvirex.adapter.recycler;

/**
 * RecyclerAdapter 的整行点击和长按回调（与 CoolOnItemClickListener 相同）。
 */
public interface ItemClickListener extends com.galvirex.adapter.chuan.CoolOnItemClickListener {
}
