/*
 * Single-choice list of options, where each option pairs a key with a CheckValue holding a name
 * and a check flag. setContent installs the list, checks options whose key equals the given key
 * and stores the Context that binding needs for colors. The constructor leaves that Context null,
 * so setContent must run before any row is drawn. Tapping a row checks it and unchecks every other
 * option. getRoleCode joins the keys of the checked options with commas.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.modelv2.CheckValue;
import com.galvirex.netv2.result.SimpleData;

import java.util.ArrayList;
import java.util.List;

public class TextCheckAdapter extends BaseAdapter {

    List<SimpleData.Data<CheckValue>> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * Only the inflater is set here; mContext stays null until setContent.
     */
    public TextCheckAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    public void setContent(Context context, List<SimpleData.Data<CheckValue>> list, String key) {
        // The caller's list object is kept as is and its CheckValue flags are written in place, so
        // the caller's objects show the selection too.
        this.list = list;
        mContext = context;
        if (list == null) {
            this.list = new ArrayList<>();
        }
        for (SimpleData.Data<CheckValue> data : this.list) {
            // Exact match only, and a null key matches nothing. Flags that are already true are
            // not cleared, so several options can start out checked.
            if (data.getKey().equals(key)) {
                data.getValue().check = true;
            }
        }
        // Redraws the rows so they show the new list and check flags.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SimpleData.Data<CheckValue> data = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gv_auth, parent, false);
            //设置标签
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setDate(data, position);
        return convertView;
    }

    /**
     * Joins the keys of checked options in list order, e.g. options "a", "b", "c" with a and c
     * checked give "a,c"; with none checked the result is "".
     */
    public String getRoleCode() {
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().check) {
                // An empty str marks the first hit, which is written without a leading comma.
                if (TextUtils.isEmpty(str)) {
                    str += "" + list.get(i).getKey();
                } else {
                    str += "," + list.get(i).getKey();
                }
            }
        }
        return str;
    }

    class ViewHolder {
        View container;
        TextView textViewName;
        ImageView imageView;

        public ViewHolder(View convertView) {
            container = convertView.findViewById(R.id.fl_container);
            textViewName = convertView.findViewById(R.id.tv_name);
            imageView = convertView.findViewById(R.id.iv_check);
        }

        /**
         * Both the checked and the unchecked style set background, text color and check icon,
         * since a recycled row may carry the other style.
         */
        public void setDate(final SimpleData.Data<CheckValue> data, final int position) {
            textViewName.setText(data.getValue().name);
            if (data.getValue().check) {
                container.setBackgroundColor(mContext.getResources().getColor(R.color.app_color));
                textViewName.setTextColor(mContext.getResources().getColor(android.R.color.white));
                imageView.setVisibility(View.VISIBLE);
            } else {
                container.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray));
                textViewName.setTextColor(mContext.getResources().getColor(R.color.text_color_hint));
                imageView.setVisibility(View.GONE);
            }
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking the tapped option and clearing all others leaves exactly one option
                    // checked after any tap, even if setContent checked several.
                    for (int i = 0; i < list.size(); i++) {
                        CheckValue checkValue = list.get(i).getValue();
                        if (i == position) {
                            checkValue.check = true;
                        } else {
                            checkValue.check = false;
                        }
                    }
                    // Redraws every row, so the option that was checked before loses its
                    // highlight.
                    notifyDataSetChanged();
                }
            });
        }
    }

}
