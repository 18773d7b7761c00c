/*
 * Holds a paged list for a ListView. setContent starts over at page one, addContent appends a
 * page, and updateData reloads one page by cutting the list at that page's start and appending the
 * new items. pageSize, the length of the first page, is the stride used to find where a page
 * starts, so the result is correct only when every earlier page had that length.
 */
package com.galvirex.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的 Adapter 基类。page 是下一次要请求的页码：setContent 后为 2，每次 addContent 加一。
 */
public abstract class PagingAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    public List<T> list = new ArrayList<T>();

    private int page = 1;
    /**
     * 第一页的条数，updateData 按它定位某一页在列表中的起点。
     */
    private int pageSize;

    public PagingAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 替换全部数据（第一页）。
     */
    public void setContent(List<T> content) {
        list = new ArrayList<T>();
        if (content != null) {
            list.addAll(content);
        }
        pageSize = list.size();
        page = 2;
        notifyDataSetChanged();
    }

    /**
     * 追加下一页。
     */
    public void addContent(List<T> content) {
        if (content != null && !content.isEmpty()) {
            list.addAll(content);
            // An empty or null page leaves page unchanged, so the same page is requested again
            // next time.
            page++;
        }
        notifyDataSetChanged();
    }

    /**
     * 用重新请求到的第 page 页替换该页及其后的数据。
     */
    public void updateData(int page, List<T> content) {
        // Example: with pageSize 10, 35 items and page 3, start = min(2*10, 35) = 20, so items 20
        // to 34 are replaced. A page of 0 or less gives start 0, and a start past the end is
        // capped at the list size.
        int start = Math.min(Math.max(page - 1, 0) * pageSize, list.size());
        list.subList(start, list.size()).clear();
        if (content != null) {
            list.addAll(content);
        }
        // Reloading the first page resets pageSize to that page's new length.
        if (page <= 1) {
            pageSize = list.size();
        }
        // For example, updateData(3, …) makes 4 the next page, and a page of 0 or less makes it 2.
        this.page = Math.max(page, 1) + 1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
