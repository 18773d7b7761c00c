/*
 * Adds a second listener, a CoolOnItemClickListener, on top of CommonRecyclerAdapter. A row click
 * goes first to the inherited OnItemClickListener and then to this one. bindItem installs a
 * long-click handler and then hands the row, cast to ViewHolder, to bindView.
 */
package com.galvirex.adapter.recycler;

import android.content.Context;
import android.view.View;

import com.galvirex.adapter.chuan.CoolOnItemClickListener;

import java.util.List;

/**
 * CommonRecyclerAdapter whose rows are ViewHolders and report clicks and long clicks to the listener
 * set by setItemClickListener; 子类在 bindView 中填充第 position 行。
 */
public abstract class RecyclerAdapter<T> extends CommonRecyclerAdapter<T> {

    private CoolOnItemClickListener mItemClickListener;

    public RecyclerAdapter(List<T> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    protected abstract void bindView(ViewHolder holder, int position);

    public void setItemClickListener(CoolOnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    protected RecyclerViewHolder newHolder(View itemView) {
        // A subclass overriding newHolder must still return a ViewHolder, or the cast in bindItem
        // fails.
        return new ViewHolder(itemView);
    }

    @Override
    protected void onItemClick(int position) {
        // Keeps the inherited OnItemClickListener working; it is called before mItemClickListener.
        super.onItemClick(position);
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(position);
        }
    }

    @Override
    protected void bindItem(final RecyclerViewHolder holder, int position) {
        // Returning true consumes the long press so no click follows; with no listener it returns
        // false and the press is not consumed.
        holder.itemView.setOnLongClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                return true;
            }
            return false;
        });
        bindView((ViewHolder) holder, position);
    }
}
