/*
 * Shows topic search results as item_artical_data rows, with the title and excerpt of each. Both
 * texts have the search keyword given to the constructor highlighted. Tapping a row opens
 * SnsDetailsActivity with a URL made from the Uris.JI_SHU_QUAN base, "p/" and the topic's hash_id.
 * setContent replaces the list, turning a null list into an empty one, and addContent appends
 * further results to the current list.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.library.span.SpanTextUtils;
import com.galvirex.R;
import com.galvirex.constants.Uris;
import com.galvirex.jsq.SnsDetailsActivity;
import com.galvirex.modelv2.SearchAllData;

import java.util.ArrayList;
import java.util.List;

public class TopicsAdapter extends BaseAdapter {

    private List<SearchAllData.TopicsBean.ListBeanXX> list;
    private LayoutInflater inflater;
    private Context mContext;
    private String keyword;

    /**
     * A null list becomes an empty one, so getCount and getView can rely on a non-null list.
     */
    public void setContent(List<SearchAllData.TopicsBean.ListBeanXX> list) {
        this.list = list;
        if (list == null) {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list object in place. A null page is ignored and no redraw is
     * requested.
     */
    public void addContent(List<SearchAllData.TopicsBean.ListBeanXX> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * The list is kept as given, and the keyword stays fixed for the adapter's life; getString
     * uses it for every row.
     */
    public TopicsAdapter(Context context, List<SearchAllData.TopicsBean.ListBeanXX> list, String keyword) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
        this.keyword = keyword;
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
        final SearchAllData.TopicsBean.ListBeanXX data = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_artical_data, parent, false);
            //设置标签
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setDate(data);
        return convertView;
    }

    class ViewHolder {
        TextView tv_desc;
        TextView tv_tip;


        public ViewHolder(View convertView) {
            tv_desc = convertView.findViewById(R.id.tv_desc);
            tv_tip = convertView.findViewById(R.id.tv_tip);
        }

        public void setDate(final SearchAllData.TopicsBean.ListBeanXX topicsBean) {
            // Prefixing an empty string turns a null title or excerpt into the text "null" rather
            // than passing null to getString.
            tv_desc.setText(getString("" + topicsBean.getTitle()));
            tv_tip.setText(getString("" + topicsBean.getExcerpt()));
            // The listener captures this topic. Setting it on every bind replaces the previous one
            // on a recycled row, so the tap opens the topic shown now.
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = Uris.JI_SHU_QUAN.getUri() + "p/" + topicsBean.hash_id;
                    Intent intent = new Intent(mContext, SnsDetailsActivity.class);
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                }
            };
            ((ViewGroup) tv_desc.getParent()).setOnClickListener(onClickListener);
        }
    }

    // highlights the search keyword in the given text
    private SpannableString getString(String text) {
        // Only the first occurrence is marked. With text "learn java" and keyword "java", start is
        // 6 and end is 10. If the keyword is absent, start is -1 and end is keyword.length() - 1.
        int start = text.indexOf(keyword);
        int end = text.indexOf(keyword) + keyword.length();
        return SpanTextUtils.setTextColor(text, start, end, 0xFF0093FD, true);
    }
}
