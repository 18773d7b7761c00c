/*
 * Backs a paged list of consultants with list-view style recycling. getView inflates a row only
 * when no recycled view is given, and stores a ViewHolder on it as the tag. setDate then fills
 * that holder from the User: avatar with rounded corners, a level badge, name, introduction,
 * price, count, rating percentage, years of work, city and the sale_list titles. Tapping the row
 * opens the user's preview URL in WebActivity.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.belveren.pushlibrary.component.picture.imageEngine.impl.CornerTransform;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.PagingAdapter;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.User;
import com.galvirex.utils.DisplayUtil;
import com.galvirex.utils.GlideImageLoader;

/**
 * list, mInflater and mContext come from PagingAdapter and are used here directly.
 */
public class ConsultsAdapter extends PagingAdapter<User> {

    public ConsultsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * The id is just the position, so it is not stable when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A recycled row reuses the holder in its tag, so setDate must reset every view it touches, or
     * the row shows leftovers from the earlier user.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        User item = list.get(i);
        ViewHolder holder;
        if(view == null){
            view = mInflater.inflate(R.layout.item_operat_consult,
                    viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.setDate(item);
        return view;
    }

    class ViewHolder {
        private View rootView;
        AppCompatImageView ivLevel;
        ImageView ivIcon;
        TextView tvOperatConsultName;
        TextView tvOperatConsultDesc;
        TextView tvOperatConsultPrice;
        RelativeLayout flOperatConsultContainer;
        AppCompatTextView tvPeople;
        AppCompatTextView tvType;
        AppCompatTextView tvYear;
        AppCompatTextView tvAddress;
        LinearLayout sale_list;//销售权列表

        /**
         * Binding runs before rootView is stored, and it fills every field except rootView from
         * the row's views.
         */
        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        public void setDate(final User iUser) {
            Context context = rootView.getContext();
            // A 10dp corner radius in pixels, so the avatar rounding looks the same across screen
            // densities.
            int radius = DisplayUtil.dip2px(ivIcon.getContext(), 10);
            ImageLoader.with(ivIcon.getContext())
                    .load(iUser.getIcon_url())
                    .placeholder(R.color.color_FFF2F2F2)
                    .transformCenterCrop(new CornerTransform(ivIcon.getContext(), radius))
                    .into(ivIcon);

            // Levels "0" and "1" hide the badge, and "2" to "6" show it with the matching icon.
            // Any other value keeps icon_f0 and leaves the visibility as the recycled row had it.
            int resId = R.drawable.icon_f0;
            switch (iUser.freework_level) {
                case "0":
                    ivLevel.setVisibility(View.GONE);
                    resId = R.drawable.icon_f0;
                    break;
                case "1":
                    ivLevel.setVisibility(View.GONE);
                    resId = R.drawable.icon_f1;
                    break;
                case "2":
                    ivLevel.setVisibility(View.VISIBLE);
                    resId = R.drawable.icon_f2;
                    break;
                case "3":
                    ivLevel.setVisibility(View.VISIBLE);
                    resId = R.drawable.icon_f3;
                    break;
                case "4":
                    ivLevel.setVisibility(View.VISIBLE);
                    resId = R.drawable.icon_f4;
                    break;
                case "5":
                    ivLevel.setVisibility(View.VISIBLE);
                    resId = R.drawable.icon_f5;
                    break;
                case "6":
                    ivLevel.setVisibility(View.VISIBLE);
                    resId = R.drawable.icon_f6;
                    break;
                default:
                    break;

            }
            // The image loads even when the badge is hidden, so it is already right if the view
            // becomes visible.
            GlideImageLoader.create(ivLevel).loadLocalImage(resId, 0);

            tvOperatConsultName.setText(iUser.getNickname() + "");
            tvOperatConsultDesc.setText(iUser.getIntroduction() + "");
            tvOperatConsultPrice.setText("￥" + iUser.zx_price_min);
            tvPeople.setText(iUser.zx_total_num+"");
            // The rating is a fraction shown as a rounded percentage: "0.956" becomes 96%. An
            // empty rating shows "0".
            tvType.setText(!TextUtils.isEmpty(iUser.zx_rating)?
                    Math.round(Float.parseFloat(iUser.zx_rating)*100)+"%":"0");
            tvYear.setText("工作年限: " + iUser.worksNum + "年");
            tvAddress.setText(iUser.cityName + "");

            // The rows are rebuilt on each bind, so a recycled view does not keep adding titles
            // or keep the previous user's when this one has no sale_list.
            sale_list.removeAllViews();
            if (iUser.sale_list != null) {
                for (User.SaleList item : iUser.sale_list) {
                    TextView title = new TextView(context);
                    title.setTextColor(0xFF333333);
                    title.setTextSize(12);
                    title.setTypeface(null, Typeface.BOLD);
                    title.setText("· " + item.title);
                    sale_list.addView(title);
                }
            }
            // mContext is the adapter's context, not the row's, and the tab title is the nickname.
            rootView.setOnClickListener(v -> WebActivity.startActivity(mContext, iUser.getPreview_url(),iUser.getNickname(), false));
        }
    }
}
