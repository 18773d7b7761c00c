/*
 * Shows Zhihu.Question rows with a title, content text and a count. setContent replaces the
 * backing list and treats null as empty, while addContent appends to it. Each call triggers a
 * refresh. getView reuses rows through a ViewHolder kept in the view's tag.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.model.Zhihu;

import java.util.ArrayList;
import java.util.List;

public class ZhihuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Zhihu.Question> list;
    private Context mContext;
    private boolean isIconShow = true;

    public void setContent(List<Zhihu.Question> list) {
        // The caller's list object itself is kept, so later addContent calls append into that same
        // list.
        this.list = list;
        if (list == null)
            this.list = new ArrayList<Zhihu.Question>();
        notifyDataSetChanged();
    }

    public void addContent(List<Zhihu.Question> list) {
        // A null batch is ignored and does not trigger a refresh.
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public ZhihuAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Starts empty so getCount works before any setContent call.
        this.list = new ArrayList<Zhihu.Question>();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The position must be within the current list.
        Zhihu.Question item = list.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zhihu, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setDate(item, position);
        return convertView;
    }

    class ViewHolder {
        TextView textViewWorkName;
        TextView textViewUrl;
        TextView textViewPraise;

        public ViewHolder(View view) {
            textViewWorkName = (TextView) view.findViewById(R.id.tv_woekname);
            textViewUrl = (TextView) view.findViewById(R.id.tv_url);
            textViewPraise = (TextView) view.findViewById(R.id.tv_praise_num);
        }

        public void setDate(Zhihu.Question item, final int position) {
            textViewWorkName.setText(item.getTitle());
            textViewUrl.setText(item.getContent());
            // Concatenating with "" turns the number into text; setText with an int would treat
            // the number as a string resource id.
            textViewPraise.setText(item.getNums() + "");
        }
    }
}
