/*
 * Shows images, one per SimpleData.Data<CheckValue> entry, where each value holds an image URL in
 * name and a check flag; only checked entries show an overlay and a check icon. setContent loads
 * the entries and pre-checks those whose key matches a role code, and tapping an image makes it
 * the single checked entry. getRoleCode reads back the keys of the checked entries as one
 * comma-separated string.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvirex.R;
import com.galvirex.modelv2.CheckValue;
import com.galvirex.netv2.result.SimpleData;
import com.galvirex.utils.CoolGlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectImageAdapter extends BaseAdapter {

    List<SimpleData.Data<CheckValue>> list = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Set only by setContent and used when binding images. Before setContent is called the list is
     * empty, so no row is bound while this is still null.
     */
    private Context mContext;

    public ProjectImageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * The caller's list is kept rather than copied, so check flags set here and on taps change the
     * caller's CheckValue objects, and a null list is replaced by an empty one. Entries whose key
     * equals roleCode are checked while the rest keep their current flag, and keys must be
     * non-null because equals is called on them.
     */
    public void setContent(Context context, List<SimpleData.Data<CheckValue>> splist, String roleCode){
        this.list = splist;
        this.mContext = context;
        if (splist == null) {
            list = new ArrayList<>();
        }
        for (SimpleData.Data<CheckValue> data : list) {
            if (data.getKey().equals(roleCode)) {
                data.getValue().check = true;
            }
        }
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
        View v;
        ViewHolder vh;
        SimpleData.Data<CheckValue> typeDate = list.get(position);

        if (convertView == null) {
            v = inflater.inflate(R.layout.item_project_image, parent, false);
            vh = new ViewHolder(v);
            v.setTag(vh);
        } else {
            v = convertView;
            vh = (ViewHolder) v.getTag();
        }
        vh.setDate(typeDate, position);
        return v;
    }

    class ViewHolder {
        View container;
        ImageView imageViewBg;
        ImageView imageView;

        public ViewHolder(View rootView) {
            this.container = rootView.findViewById(R.id.v);
            this.imageViewBg = (ImageView) rootView.findViewById(R.id.iv_bg);
            this.imageView = (ImageView) rootView.findViewById(R.id.iv_check);
        }

        public void setDate(SimpleData.Data<CheckValue> typeDate, final int position) {
            // The value's name field is used as the URL of the background image.
            CoolGlideUtil.urlInto(mContext, typeDate.getValue().name, imageViewBg);
            if (typeDate.getValue().check) {
                container.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            }
            imageViewBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped entry becomes checked and every other entry unchecked, and then
                    // the visible rows are rebound; position is the one captured when this row was
                    // bound.
                    for (int i = 0; i < list.size(); i++) {
                        CheckValue checkValue = list.get(i).getValue();
                        if (i == position) {
                            checkValue.check = true;
                        } else {
                            checkValue.check = false;
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Joins the keys of checked entries in list order with commas, e.g. checked keys "a" then "b"
     * give "a,b"; with nothing checked, code is returned as initialized.
     */
    public String getRoleCode() {
        String code = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().check) {
                if(TextUtils.isEmpty(code)){
                    code = code + list.get(i).getKey();
                }else {
                    code = code + "," + list.get(i).getKey();
                }
            }
        }
        return code;
    }
}
