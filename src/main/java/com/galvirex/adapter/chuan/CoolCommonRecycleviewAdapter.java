/*
 * Puts the Cool names on RecyclerAdapter. setmLists and setOnItemClickListener forward to setData
 * and setItemClickListener, rows get CoolRecycleViewHolder holders, and bindView hands each row on
 * to onBindView.
 */
package com.galvirex.adapter.chuan;

import android.content.Context;
import android.view.View;

import com.galvirex.adapter.recycler.RecyclerAdapter;
import com.galvirex.adapter.recycler.RecyclerViewHolder;
import com.galvirex.adapter.recycler.ViewHolder;

import java.util.List;

/**
 * RecyclerAdapter under the names its callers here use; 子类在 onBindView 中填充第 position 行。
 */
public abstract class CoolCommonRecycleviewAdapter<T> extends RecyclerAdapter<T> {

    public CoolCommonRecycleviewAdapter(List<T> lists, Context context, int layoutId) {
        super(lists, context, layoutId);
    }

    protected abstract void onBindView(CoolRecycleViewHolder holder, int position);

    public void setmLists(List<T> lists) {
        setData(lists);
    }

    /**
     * Overloads the inherited setOnItemClickListener(OnItemClickListener); this one sets
     * RecyclerAdapter's click and long-click listener.
     */
    public void setOnItemClickListener(CoolOnItemClickListener listener) {
        setItemClickListener(listener);
    }

    @Override
    protected RecyclerViewHolder newHolder(View itemView) {
        return new CoolRecycleViewHolder(itemView);
    }

    @Override
    protected void bindView(ViewHolder holder, int position) {
        // The cast holds because newHolder above creates this adapter's holders as
        // CoolRecycleViewHolder.
        onBindView((CoolRecycleViewHolder) holder, position);
    }
}
