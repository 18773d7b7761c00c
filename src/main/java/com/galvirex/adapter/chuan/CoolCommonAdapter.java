/*
 * Backs a ListView or GridView from a list in which every row uses the one layout mLayoutId.
 * getView gets the recycled row's holder, or inflates a new row, through CoolCommonViewHolder.get.
 * It then hands that holder and the item at the position to the subclass's convert.
 */
package com.galvirex.adapter.chuan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单一布局的 ListView/GridView 适配器；子类在 convert 中填充一行。
 */
public abstract class CoolCommonAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutId;
    private List<T> mDatas;

    public CoolCommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(CoolCommonViewHolder holder, T item);

    /**
     * Only swaps the reference and does not notify the view, so call notifyDataSetChanged
     * afterwards to redraw.
     */
    public void setmDatas(List<T> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing position keeps a recycled holder's getPosition in step with the row it now
        // shows.
        CoolCommonViewHolder holder = CoolCommonViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
