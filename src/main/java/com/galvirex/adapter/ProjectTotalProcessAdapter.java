/*
 * Binds ProjectInfoResult items to item_project_list rows, reading every shown field from the
 * result's basic section. Each row shows the project icon and name, a label line whose content
 * depends on whether the project is a package, and a status button coloured by project status.
 * Rows are recycled through a ViewHolder stored as the view tag.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.ProjectTotalActivity;
import com.galvirex.base.PagingAdapter;
import com.galvirex.fragment.ProjectProcessTotalFragment;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.StringUtil;

public class ProjectTotalProcessAdapter extends PagingAdapter<ProjectInfoResult> {
    private ProjectProcessTotalFragment fragment;

    public void setFragment(ProjectProcessTotalFragment fragment) {
        this.fragment = fragment;
    }

    public ProjectTotalProcessAdapter(Context context) {
        super(context);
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_project_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setDate(list.get(position), position);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_ic;
        TextView tv_title, tv_lable;
        TextView btn;

        public ViewHolder(View view) {
            iv_ic = view.findViewById(R.id.iv_ic);
            tv_title = view.findViewById(R.id.tv_title);
            tv_lable = view.findViewById(R.id.tv_lable);
            btn = view.findViewById(R.id.btn);
        }

        public void setDate(final ProjectInfoResult item, int position) {
            String imageUrl = item.getBasic().getIcon_url();
            // The context is cast to ProjectTotalActivity for the image load, so this adapter must
            // be built with that activity or the cast throws ClassCastException.
            CoolGlideUtil.urlInto( ((ProjectTotalActivity) mContext), imageUrl,iv_ic);
            tv_title.setText(item.getBasic().getPro_name());
            String pro_price = item.getBasic().getPro_price();
            // When is_package is 0, the label shows product and service type names, and the price
            // is appended only when it is non-empty and not "0". Example: "App", "Design" and
            // "500" give "App Design ￥500元". Any other is_package value shows the formatted
            // pro_time instead.
            if (item.getBasic().getIs_package() == 0) {
                if (TextUtils.isEmpty(pro_price) || pro_price.equals("0")) {
                    tv_lable.setText(item.getBasic().getProduct_type_name() + " " + item.getBasic().getService_type_name());
                } else {
                    tv_lable.setText(item.getBasic().getProduct_type_name() + " " + item.getBasic().getService_type_name() + " ￥" + pro_price + "元");
                }
            } else {
                tv_lable.setText(DateUtil.getTimeFromMilliseconds(item.getBasic().getPro_time()));
            }

            // The button appears only when there is a status name. Its background is the colour
            // resource GalvirexUtil.getProjectStatusColor picks for pro_status; with no status
            // name the button is hidden.
            if (!StringUtil.isEmpty(item.getBasic().getStatus_name())) {
                btn.setText(item.getBasic().getStatus_name());
                btn.setBackgroundColor(mContext.getResources().getColor(GalvirexUtil.getProjectStatusColor(item.getBasic().getPro_status())));
                btn.setVisibility(View.VISIBLE);
            } else {
                btn.setVisibility(View.GONE);
            }
        }
    }
}
