/*
 * Shows a paged list of skills in item_operat_skills rows. The inherited PagingAdapter supplies
 * the list and the inflater. getView reuses rows through a ViewHolder kept in the tag, and setDate
 * fills the price, title and view count, the author avatar and name when a user exists, and a
 * rounded cover image. Tapping anywhere in the row opens the skill's preview URL in WebActivity.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belveren.pushlibrary.component.picture.imageEngine.impl.CornerTransform;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.PagingAdapter;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.OperatBaseItemBean;
import com.galvirex.utils.DisplayUtil;

public class SkillsAdapter extends PagingAdapter<OperatBaseItemBean.ListBeanSkill> {

    public SkillsAdapter(Context context) {
        super(context);
    }

    /**
     * list comes from PagingAdapter; its size is the number of rows the ListView asks for.
     */
    @Override public int getCount() {
        return list.size();
    }

    @Override public Object getItem(int position) {
        return list.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        final OperatBaseItemBean.ListBeanSkill isBean = list.get(position);
        ViewHolder holder;
        // Only a missing convertView is inflated with the inherited mInflater and tagged with a
        // new holder. Otherwise the tagged holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_operat_skills, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setDate(isBean);
        return convertView;
    }

    class ViewHolder {
        ImageView ivIcon;
        ImageView userHead;
        TextView userName;
        TextView operatSkillsDesc;
        TextView operatSkillsPrice;
        TextView operatSkillsLearnNum;

        View rootView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The root is kept so that setDate can make the whole row clickable.
            rootView = view;
        }

        public void setDate(final OperatBaseItemBean.ListBeanSkill data) {
            // The pixel value from DisplayUtil.dip2px for 10f, taken from the icon's context, is
            // used as the CornerTransform size.
            int dp10 = DisplayUtil.dip2px(ivIcon.getContext(), 10f);

            operatSkillsPrice.setText("￥" + data.price + "");
            operatSkillsDesc.setText("" + data.title);
            operatSkillsLearnNum.setText(data.view_num + "已学习");
            // The avatar and name are written only when a user is present; otherwise they are
            // cleared so a recycled row shows nothing from its previous item.
            if (data.user != null) {
                ImageLoader.with(userHead.getContext())
                        .load(data.user.icon_url)
                        .placeholder(R.color.color_FFF2F2F2)
                        .into(userHead);
                userName.setText(data.user.nickname + "");
            } else {
                userHead.setImageDrawable(null);
                userName.setText("");
            }
            // A new transform is created for each bind and configured with setExceptCorner(false,
            // false, true, true) before it is handed to the cover image load.
            CornerTransform cornerTransform = new CornerTransform(ivIcon.getContext(), dp10);
            cornerTransform.setExceptCorner(false, false, true, true);
            ImageLoader.with(ivIcon.getContext())
                    .load(data.image)
                    .placeholder(R.color.color_FFF2F2F2)
                    .transformCenterCrop(cornerTransform)
                    .into(ivIcon);
            // The preview opens with an empty title, while the search adapters pass the item's
            // name or title.
            rootView.setOnClickListener((v) -> {
                WebActivity.startActivity(v.getContext(), data.preview_url, "", false);
            });
        }
    }
}
