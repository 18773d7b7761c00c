/*
 * Backs a list view of repositories. The adapter owns a list that setContent replaces and
 * addContent extends, and each change is followed by notifyDataSetChanged. getView recycles rows
 * through a ViewHolder kept in the view's tag, and the holder writes the title, description and
 * star count.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.model.Github;

import java.util.ArrayList;
import java.util.List;

public class GithubAdapter extends BaseAdapter {

    private List<Github.Repo> list;
    private LayoutInflater inflater;
    private Context mContext;
    private boolean isIconShow = true;

    /**
     * Keeps the caller's list object itself, not a copy. A null argument becomes a new empty list,
     * so getCount and later addContent calls never see null.
     */
    public void setContent(List<Github.Repo> list) {
        this.list = list;
        if (list == null) {
            this.list = new ArrayList<Github.Repo>();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list. After setContent, that is the caller's own list, so the
     * caller's list grows too. A null argument changes nothing and skips the refresh.
     */
    public void addContent(List<Github.Repo> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public GithubAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<Github.Repo>();
        mContext = context;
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
        ViewHolder holder;
        Github.Repo repo = list.get(position);
        // A new row is inflated only when no recycled view is offered. The holder is stored in the
        // tag so that recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zhihu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setDate(repo, position);
        return convertView;
    }

    class ViewHolder {
        TextView textViewWorkName, textViewUrl, textViewPraise;

        public ViewHolder(View v) {
            textViewWorkName = (TextView) v.findViewById(R.id.tv_woekname);
            textViewUrl = (TextView) v.findViewById(R.id.tv_url);
            textViewPraise = (TextView) v.findViewById(R.id.tv_praise_num);
        }

        public void setDate(Github.Repo work, final int position) {
            textViewWorkName.setText(work.getTitle());
            textViewUrl.setText(work.getDescription());
            // The concatenation turns the star count into a String, so setText shows it as text.
            textViewPraise.setText(work.getStars() + "");
        }

    }
}
