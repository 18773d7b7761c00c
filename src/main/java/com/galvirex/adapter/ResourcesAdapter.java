/*
 * Shows a list of downloadable resources, each row with a rounded cover image, name, description,
 * download count and price. The item list and the inflater come from PagingAdapter. getView
 * recycles rows through a ViewHolder kept in the row's tag and passes each item to setDate.
 * Tapping a row opens the item's preview address in WebActivity.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belveren.pushlibrary.component.picture.imageEngine.impl.CornerTransform;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.PagingAdapter;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.OperatBaseItemBean;
import com.galvirex.utils.DisplayUtil;

public class ResourcesAdapter extends PagingAdapter<OperatBaseItemBean.ListBeanResource> {

    public ResourcesAdapter(Context context) {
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
        final OperatBaseItemBean.ListBeanResource data = list.get(position);
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is none to recycle. A recycled row returns the
        // holder stored in its tag, so each row runs ButterKnife.bind only once.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_operat_resources, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setDate(data);
        return convertView;
    }

    class ViewHolder {
        ImageView ivIcon;
        TextView tvOperatResourcesName;
        TextView tvOperatResourcesDesc;
        TextView tvOperatResourcesView;
        TextView tvOperatResourcesPrice;
        RelativeLayout flOperatResourcesContainer;
        View rootView;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        public void setDate(OperatBaseItemBean.ListBeanResource data) {
            // The corner radius is 10 dip converted by DisplayUtil.dip2px for this screen. The
            // grey placeholder colour shows until the centre-cropped image arrives.
            int radius = DisplayUtil.dip2px(ivIcon.getContext(), 10.0F);
            ImageLoader.with(ivIcon.getContext())
                    .load(data.image)
                    .placeholder(R.color.color_FFF2F2F2)
                    .transformCenterCrop(new CornerTransform(ivIcon.getContext(), radius))
                    .into(ivIcon);
            tvOperatResourcesName.setText(data.name);
            // Concatenating with an empty string turns the field into a String for setText, as is
            // done for the price below.
            tvOperatResourcesDesc.setText("" + data.description);

            // The download count is hidden when it is empty or exactly "0". Otherwise "12" shows
            // as 12 followed by the downloaded suffix. Both branches set visibility because the
            // row may be recycled.
            if (TextUtils.isEmpty(data.down_num) || "0".equals(data.down_num)) {
                tvOperatResourcesView.setVisibility(View.GONE);
            } else {
                tvOperatResourcesView.setVisibility(View.VISIBLE);
                tvOperatResourcesView.setText(data.down_num + "人已下载");
            }
            tvOperatResourcesPrice.setText("" + data.price);
            // The lambda captures this bind's data, so a recycled row opens its current item. The
            // title argument is empty.
            rootView.setOnClickListener(view -> WebActivity.startActivity(view.getContext(), data.preview_url, "", false));
        }
    }
}
