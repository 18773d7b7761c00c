// Stand-in for the in-house com.fast.library framework (not served): MultiTypeAdapter, a RecyclerView
// adapter whose rows are drawn by the ItemViewProvider registered for each row's class.
package com.fast.library.Adapter.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<MultiItemViewHolder> {

    private final Items mItems;
    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<ItemViewProvider<?>> mProviders = new ArrayList<>();

    public MultiTypeAdapter(Items items) {
        mItems = items;
    }

    public void register(Class<?> itemClass, ItemViewProvider<?> provider) {
        mClasses.add(itemClass);
        mProviders.add(provider);
    }

    public void refresh(List<? extends Item> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addAll(List<? extends Item> items) {
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> itemClass = mItems.get(position).getClass();
        for (int i = 0; i < mClasses.size(); i++) {
            if (mClasses.get(i).isAssignableFrom(itemClass)) {
                return i;
            }
        }
        throw new IllegalStateException("No ItemViewProvider registered for " + itemClass.getName());
    }

    @Override
    public MultiItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mProviders.get(viewType).getItemLayoutId(), parent, false);
        return new MultiItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiItemViewHolder holder, int position) {
        @SuppressWarnings("unchecked")
        final ItemViewProvider<Object> provider = (ItemViewProvider<Object>) mProviders.get(holder.getItemViewType());
        final Item item = mItems.get(position);
        provider.convert(holder, item);
        if (provider.mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        provider.mOnItemClickListener.onItemClick(adapterPosition, mItems.get(adapterPosition));
                    }
                }
            });
        }
    }
}
