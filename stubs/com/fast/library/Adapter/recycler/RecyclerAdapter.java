// Stand-in for the in-house com.fast.library framework (not served): RecyclerAdapter, a RecyclerView
// adapter over a list: each row inflates getItemLayoutId(viewType) and is filled by convert, which is
// also told the position of the last row.
package com.fast.library.Adapter.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected final RecyclerView mRecyclerView;
    private List<T> mItems = new ArrayList<>();

    public RecyclerAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void convert(RecyclerViewHolder holder, T item, int position, int lastPosition);

    // Shows items (the list itself, not a copy) and redraws every row.
    public void setItems(ArrayList<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, mItems.get(position), position, mItems.size() - 1);
    }
}
