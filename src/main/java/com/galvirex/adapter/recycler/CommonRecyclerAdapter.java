/*
 * Single-layout RecyclerView adapter. onCreateViewHolder inflates mLayoutId and wraps the row with
 * newHolder, which subclasses override to choose the holder type. onBindViewHolder sets a row
 * click that goes to onItemClick, then lets the subclass fill the row in bindItem. The row count
 * follows mData, with null counted as empty.
 */
package com.galvirex.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器；子类在 bindItem 中填充第 position 行，整行点击交给 onItemClick。
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final Context mContext;
    private final int mLayoutId;
    private List<T> mData;
    private OnItemClickListener mOnItemClickListener;

    public CommonRecyclerAdapter(List<T> data, Context context, int layoutId) {
        mData = data;
        mContext = context;
        mLayoutId = layoutId;
    }

    protected abstract void bindItem(RecyclerViewHolder holder, int position);

    /**
     * Only replaces the reference; the RecyclerView redraws only after a notify call.
     */
    public void setData(List<T> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 新行的 holder；子类要让行拿到自己的 holder 类型时改写。
     */
    protected RecyclerViewHolder newHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    /**
     * 第 position 行被点击。
     */
    protected void onItemClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return newHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        // Reads getAdapterPosition at click time instead of capturing position, so the value stays
        // right after rows move; it is RecyclerView.NO_POSITION if the row is no longer bound.
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
