/*
 * Feeds a grid of user work records to an Android adapter view, binding each inflated item_user_gv
 * row to a nickname, a city-and-work info line and a large icon. Data arrives through setContent,
 * which replaces the list and records the Context, or through addContent, which appends; both
 * refresh the view. Rows are recycled through a ViewHolder kept in each view's tag, and the holder
 * reads the Context that setContent stored.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.model.ReocrdsUserWorks;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.GalvirexUtil;

import java.util.ArrayList;
import java.util.List;

public class UserGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ReocrdsUserWorks> list;

    private Context mContext;

    /**
     * Keeps the caller's list object itself rather than a copy. A null list becomes an empty one,
     * so getCount and addContent never see null.
     */
    public void setContent(Context context, List<ReocrdsUserWorks> content) {
        this.list = content;
        this.mContext = context;
        if (null == content) {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * A null batch is ignored without a refresh; otherwise the new items go after the existing
     * ones.
     */
    public void addContent(List<ReocrdsUserWorks> content) {
        if (content != null) {
            this.list.addAll(content);
            notifyDataSetChanged();
        }
    }

    public UserGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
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
        final ReocrdsUserWorks userData = list.get(position);
        ViewHolder holder;
        // Only a fresh view is inflated and given a holder; a recycled view reuses its tagged
        // holder. setDate then overwrites all three fields, so nothing from the earlier row
        // remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_gv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setDate(userData);
        return convertView;
    }

    class ViewHolder {
        ImageView imageViewIc;
        TextView textViewName;
        TextView textViewInfo;

        public ViewHolder(View convertView) {
            imageViewIc = convertView.findViewById(R.id.ic_user);
            textViewName = convertView.findViewById(R.id.tv_name);
            textViewInfo = convertView.findViewById(R.id.tv_info);
        }

        public void setDate(ReocrdsUserWorks works) {
            textViewName.setText(works.getNickname());
            // The numeric city and province codes become strings by concatenation with an empty
            // string before lookup, and the two names are joined with one space.
            textViewInfo.setText(GalvirexUtil.getCityName(mContext, "" + works.getCity_op())
                    + " " + GalvirexUtil.getWorkName(mContext, "" + works.getProvince_op()));
            CoolGlideUtil.urlInto(mContext, works.getIcon_large(), imageViewIc);
        }
    }
}
