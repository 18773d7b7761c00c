// Stand-in for the in-house com.fast.library framework (not served): BaseListAdapter, a ListView /
// GridView adapter over a list: each row inflates getItemLayoutId(position) and is filled by convert,
// which also learns whether the list view has the row checked.
package com.fast.library.Adapter.listview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final AbsListView mListView;
    private final List<T> mItems;

    public BaseListAdapter(AbsListView listView, List<T> items) {
        mListView = listView;
        mItems = items == null ? new ArrayList<T>() : items;
    }

    public abstract int getItemLayoutId(int position);

    public abstract void convert(AdapterHolder holder, T item, boolean isSelected, int position);

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = getItemLayoutId(position);
        AdapterHolder holder;
        if (convertView == null || !Integer.valueOf(layoutId).equals(convertView.getTag(layoutId))) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            convertView.setTag(layoutId, layoutId);
            holder = new AdapterHolder(convertView);
        } else {
            holder = (AdapterHolder) convertView.getTag();
        }
        convert(holder, getItem(position), mListView.isItemChecked(position), position);
        return holder.getConvertView();
    }
}
