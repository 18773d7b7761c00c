/*
 * Adapts Sof.Post entries to a ListView with item_zhihu rows, each showing a title, a URL and a
 * count. The list starts out empty. setContent replaces it and addContent appends to it, and both
 * call notifyDataSetChanged so the ListView asks getView again. getView reuses rows through a
 * ViewHolder kept in the view tag.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.model.Sof;

import java.util.ArrayList;
import java.util.List;

public class SofAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The constructor sets this to an empty list and setContent never leaves it null, so getCount
     * and addContent can rely on it.
     */
    private List<Sof.Post> list;
    private Context mContext;
    private boolean isIconShow = true;

    /**
     * The given list is stored without copying; passing null resets the adapter to an empty list,
     * which shows no rows.
     */
    public void setContent(List<Sof.Post> list){
        this.list = list;
        if(this.list == null){
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
    /**
     * Adds the posts to the end of the current list; a null argument changes nothing and sends no
     * refresh.
     */
    public void addContent(List<Sof.Post> list){
        if(list != null){
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public SofAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.list = new ArrayList<>();
        this.mContext = context;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Sof.Post post = list.get(position);
        ViewHolder holder;
        // A new row is inflated and tagged with a holder only when nothing is recycled; a reused
        // row just has its text set again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zhihu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setDate(post, position);
        return convertView;
    }


    class ViewHolder {
        TextView textViewWorkName;
        TextView textViewUrl;
        TextView textViewPraise;

        /**
         * The views are found with findViewById, not ButterKnife, so a missing ID leaves that
         * field null until setDate calls setText on it.
         */
        public ViewHolder(View view) {
            textViewWorkName = (TextView) view.findViewById(R.id.tv_woekname);
            textViewUrl = (TextView) view.findViewById(R.id.tv_url);
            textViewPraise = (TextView) view.findViewById(R.id.tv_praise_num);
        }


        public void setDate(final Sof.Post sof, final int position) {
            textViewWorkName.setText(sof.getTitle());
            textViewUrl.setText(sof.getUrl());
            textViewPraise.setText(sof.getNums());
        }

    }
}
