package com.galvirex.adapter.chuan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器；子类在 onBindView 中填充第 position 行。
 */
public abstract class CoolCommonRecycleviewAdapter<T> extends RecyclerView.Adapter<CoolRecycleViewHolder> {

    private final Context mContext;
    private final int mLayoutId;
    private List<T> mLists;
    private CoolOnItemClickListener mOnItemClickListener;

    public CoolCommonRecycleviewAdapter(List<T> lists, Context context, int layoutId) {
        mLists = lists;
        mContext = context;
        mLayoutId = layoutId;
    }

    protected abstract void onBindView(CoolRecycleViewHolder holder, int position);

    public void setmLists(List<T> lists) {
        mLists = lists;
    }

    public void setOnItemClickListener(CoolOnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public CoolRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoolRecycleViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CoolRecycleViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                return true;
            }
            return false;
        });
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }
}
