/*
 * Multi-choice list of key and CheckValue options. Each tap toggles only its own option, and
 * getRoleCode joins the checked keys with commas. setContent installs the list and pre-checks the
 * options named in a comma-separated key string. The four-argument form also chooses whether rows
 * without a hint link keep empty room for one. A row whose option has a hint_url shows the hint
 * text, and tapping it opens that URL through GalvirexUri. The constructor leaves mContext null,
 * so setContent has to run before rows are drawn.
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
import com.galvirex.helper.GalvirexUri;
import com.galvirex.modelv2.CheckValue;
import com.galvirex.netv2.result.SimpleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选筛选
 */
public class TextCheckMultiAdapter extends BaseAdapter {

    /**
     * Holds the caller's list after setContent, and check flags are changed in place on its
     * CheckValue objects.
     */
    List<SimpleData.Data<CheckValue>> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Only applies to rows without a hint_url. When true, their hint view is INVISIBLE and still
     * takes space, so it lines up with rows that show a hint. When false, the view is GONE.
     */
    private boolean isShowHint;


    public TextCheckMultiAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * An item is checked when its key equals one of the comma-separated entries in key, e.g. key
     * "12,3" matches keys "12" and "3". A null list becomes empty, and earlier checks are not
     * cleared. mContext is set only here, and getView needs it.
     */
    public void setContent(Context context, List<SimpleData.Data<CheckValue>> list, String key) {
        this.list = list;
        mContext = context;
        if (list == null) {
            this.list = new ArrayList<>();
        }
        for (SimpleData.Data<CheckValue> data : this.list) {
            // Wrapping both sides in commas keeps a key from matching inside a longer entry, e.g.
            // key "1" does not match the entry "12" in ",12,3,".
            if (("," + key + ",").contains("," + data.getKey() + ",")) {
                data.getValue().check = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same as the three-argument form, then stores isShowHint. Calling the three-argument form
     * alone leaves the flag as it was, which is false at first.
     */
    public void setContent(Context context, List<SimpleData.Data<CheckValue>> list, String key, boolean isShowHint) {
        setContent(context, list, key);
        this.isShowHint = isShowHint;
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
     * Checked keys joined in list order, e.g. "2" and "5" checked give "2,5"; with nothing checked
     * the result is "".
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
        TextView textViewHint;
        ImageView imageView;

        public ViewHolder(View convertView) {
            container = convertView.findViewById(R.id.fl_container);
            textViewName = convertView.findViewById(R.id.tv_name);
            textViewHint = convertView.findViewById(R.id.tv_hint);
            imageView = convertView.findViewById(R.id.iv_check);
        }

        public void setDate(final SimpleData.Data<CheckValue> data, final int position) {
            textViewName.setText(data.getValue().name);
            // The hint is shown only when hint_url is non-empty. The hint text comes from the hint
            // field, and tapping it opens hint_url.
            if (!TextUtils.isEmpty(data.getValue().hint_url)) {
                textViewHint.setVisibility(View.VISIBLE);
                textViewHint.setText(data.getValue().hint);
                textViewHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GalvirexUri.startUrl(mContext, data.getValue().hint_url);
                    }
                });
            } else {
                if (isShowHint) {
                    textViewHint.setVisibility(View.INVISIBLE);
                } else {
                    textViewHint.setVisibility(View.GONE);
                }
            }
            // Both styles set background, text color and check icon, since a recycled row may
            // carry the other style.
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
                    // Flips only this option's flag in place. Other options keep their state, so
                    // any number of options can be checked.
                    CheckValue checkValue = data.getValue();
                    checkValue.check = !checkValue.check;
                    data.setValue(checkValue);
                    list.set(position, data);
                    // Redraws the rows so the toggled option shows its new style.
                    notifyDataSetChanged();
                }
            });


        }
    }

}
