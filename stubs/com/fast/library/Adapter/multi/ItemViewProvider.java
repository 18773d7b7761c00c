// Stand-in for the in-house com.fast.library framework (not served): ItemViewProvider draws the rows
// of one item class in a MultiTypeAdapter: getItemLayoutId is the row layout, convert fills it.
package com.fast.library.Adapter.multi;

public abstract class ItemViewProvider<T> {

    public interface OnItemClickListener<T> {
        void onItemClick(int adapterPosition, T item);
    }

    OnItemClickListener<? super T> mOnItemClickListener;

    protected abstract int getItemLayoutId();

    protected abstract void convert(MultiItemViewHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener<? super T> listener) {
        mOnItemClickListener = listener;
    }
}
