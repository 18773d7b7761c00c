/*
 * Lists developer search results through a BaseAdapter, inflating item_dev_data rows and reusing
 * each one through a ViewHolder stored in the row's tag. Each row shows an avatar, a nickname and
 * a title with the search keyword coloured, and a click on the title's container opens that
 * developer's homepage by uid. setContent replaces the data and addContent appends to it, and both
 * refresh the list.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.library.span.SpanTextUtils;
import com.galvirex.R;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.SearchAllData;

import java.util.ArrayList;
import java.util.List;

public class DevelopersAdapter extends BaseAdapter {

    private List<SearchAllData.DevelopersBean.ListBean> list;

    private LayoutInflater inflater;
    private Context mContext;
    private String keyword = "";

    /**
     * A null list becomes an empty ArrayList, so getCount and a later addContent have a list to
     * work on.
     */
    public void setContent(List<SearchAllData.DevelopersBean.ListBean> list) {
        this.list = list;
        if (null == list) {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list object itself, which is not copied and may be the caller's own
     * list. Null input is ignored and does not trigger a refresh.
     */
    public void addContent(List<SearchAllData.DevelopersBean.ListBean> list) {
        if (null != list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public DevelopersAdapter(Context context, List<SearchAllData.DevelopersBean.ListBean> list, String keyword) {
        super();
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
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change whenever the content is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchAllData.DevelopersBean.ListBean bean = list.get(i);
        ViewHolder viewHolder;
        // A null view means there is no recycled row, so a row is inflated with a new holder
        // attached; otherwise the holder stored in the tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.item_dev_data, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.setDate(bean);

        return view;
    }

    // Highlights the search keyword inside the given text
    private SpannableString getString(String s) {
        // Colours only the first occurrence, from indexOf(keyword) to that index plus the keyword
        // length. keyword must be non-null because its length is read.
        return SpanTextUtils.setTextColor(s, s.indexOf(keyword), s.indexOf(keyword) + keyword.length(), 0xFF0093FD, true);
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_gangwei;

        public ViewHolder(View itemView) {
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_gangwei = itemView.findViewById(R.id.tv_gangwei);
        }

        public void setDate(SearchAllData.DevelopersBean.ListBean developersBean) {

            ImageLoader.with(iv_icon.getContext()).load(developersBean.getIcon_url())
                    .error(R.drawable.ic_avatar_default).into(iv_icon);

            // Prefixing an empty string turns a null nickname into the text "null" instead of
            // passing null to getString.
            String nickname = "" + developersBean.getNickname();
            tv_title.setText(getString(nickname));

            String work = "" + developersBean.getTitle();
            tv_gangwei.setText(getString(work));

            ((ViewGroup) tv_gangwei.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener sits on the title's parent container and passes the developer's
                    // uid under the intent_user_id extra.
                    Intent intent = new Intent(mContext, HomepageAcitvity.class);
                    intent.putExtra("intent_user_id", developersBean.getUid());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
