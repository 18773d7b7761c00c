/*
 * Binds Project items to item_project_list rows through a recycled ViewHolder. Each row shows the
 * icon, the name, a label line, a status button and an unread-message badge. The isDev flag
 * switches the label's price to the developer fee. It is read on each bind, so setDev must run
 * before rows are drawn, or be followed by a refresh, to change rows already visible.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.model.Project;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.StringUtil;

public class ProjectyListAdapter extends PagingAdapter<Project> {


    public void setDev(boolean dev) {
        isDev = dev;
    }

    /**
     * Defaults to false. When true, non-package labels show developer_fee in place of pro_price.
     */
    private boolean isDev;

    public ProjectyListAdapter(Context context) {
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
        TextView textViewTitle;
        TextView textViewLable;
        TextView TextViewMsgNum;
        TextView button;
        ImageView imageView;

        public ViewHolder(View view) {
            textViewTitle = (TextView) view.findViewById(R.id.tv_title);
            textViewLable = (TextView) view.findViewById(R.id.tv_lable);
            TextViewMsgNum = (TextView) view.findViewById(R.id.tv_msg_num);
            button = (TextView) view.findViewById(R.id.btn);
            imageView = view.findViewById(R.id.iv_ic);
        }

        public void setDate(final Project project, int position) {
            String imageUrl = project.getIcon_url();

            CoolGlideUtil.urlInto(mContext,imageUrl, imageView);
            if (project.getIs_package() == 0) {
            }
            textViewTitle.setText(project.getPro_name());
            String pro_price = project.getPro_price();
            // The chosen price only feeds the label for non-package projects; package projects
            // show pro_time formatted by DateUtil. Example: developer fee "300" with types "Web"
            // and "Build" gives "Web Build ￥300元", while an empty or "0" fee leaves just "Web
            // Build".
            if (isDev) {
                pro_price = project.getDeveloper_fee();
            }
            if (project.getIs_package() == 0) {
                if (TextUtils.isEmpty(pro_price) || pro_price.equals("0")) {
                    textViewLable.setText(project.getProduct_type_name() + " " + project.getService_type_name());
                } else {
                    textViewLable.setText(project.getProduct_type_name() + " " + project.getService_type_name() + " ￥" + pro_price + "元");
                }
            } else {
                textViewLable.setText(DateUtil.getTimeFromMilliseconds(project.getPro_time()));
            }

            // The status button shows only with a non-empty status name, coloured from
            // GalvirexUtil.getProjectStatusColor for pro_status; otherwise it is hidden.
            if (!StringUtil.isEmpty(project.getStatus_name())) {
                button.setText(project.getStatus_name());
                button.setBackgroundColor(mContext.getResources().getColor(GalvirexUtil.getProjectStatusColor(project.getPro_status())));
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }

            // The badge shows the unread count as text, so 3 gives "3". It is hidden at zero so a
            // recycled row drops a stale count.
            if (project.getUnread_count() != 0) {
                TextViewMsgNum.setText(project.getUnread_count() + "");
                TextViewMsgNum.setVisibility(View.VISIBLE);
            } else {
                TextViewMsgNum.setVisibility(View.GONE);
            }
        }
    }
}
