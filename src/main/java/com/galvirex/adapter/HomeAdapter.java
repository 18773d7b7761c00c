/*
 * Feeds a RecyclerView with a mixed list in which Employment objects become job cards and every
 * other object is treated as a BannerAd shown through a ListAdView. getItemViewType picks the type
 * from the element's class, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the element back and fills the holder. The whole list is installed by addList, and until
 * then the adapter reports zero items. Tapping a job card opens PartTimeJobActivity, and binding a
 * banner needs the context to be an Activity.
 */
package com.galvirex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.PartTimeJobActivity;
import com.galvirex.ads.BannerAd;
import com.galvirex.ads.ListAdView;
import com.galvirex.employment.model.Employment;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.track.Tracker;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    private int ITEMHOME = 0;
    private int BANNERTYPE = 1;
    private final Context mContext;
    private List<Object> mList;

    public HomeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list reference and redraws every row; later edits the caller makes to
     * that same list show only after another notify call.
     */
    public void addList(List<Object> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ITEMHOME) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_employment, parent, false);
            viewHolder = new ItemRecyclerViewholder(view);
        } else {
            viewHolder = new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_ad_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the row view with the adapter position it was bound at.
        holder.itemView.setTag(position);
        if (getItemViewType(position) == ITEMHOME) {
            Employment employment = (Employment) mList.get(position);
            View mItemView = ((ItemRecyclerViewholder) holder).getmItemView();
            TextView tvTitle = mItemView.findViewById(R.id.tv_title);
            TextView applicationCountFormat = mItemView.findViewById(R.id.applicationCountFormat);
            TextView tvStartTime = mItemView.findViewById(R.id.tv_start_time);
            AppCompatImageView isVip = mItemView.findViewById(R.id.iv_vipsf);
            TagFlowLayout mTagFlowLayoutSkills = mItemView.findViewById(R.id.tagFlowLayoutSkills);
            ImageView icon_iv = mItemView.findViewById(R.id.iv_icon);
            TextView tv_company_name = mItemView.findViewById(R.id.tv_company_name);
            TextView nickname = mItemView.findViewById(R.id.nickname);
            TextView tv_salary = mItemView.findViewById(R.id.tv_salary);
            TextView aliveFormat = mItemView.findViewById(R.id.aliveFormat);
            TextView replyStateFormat = mItemView.findViewById(R.id.replyStateFormat);
            // Appends the literal "工程师" (engineer) to the direction name to form the title.
            tvTitle.setText(employment.directionName + "工程师");
            tv_salary.setText(employment.salaryName);
            // Above 100 applications the "100+" label replaces the start time. INVISIBLE rather
            // than GONE keeps the row the same size either way. At 100 or fewer, the start time
            // appears only for items flagged isZuiXin.
            if (employment.applicationCount > 100) {
                applicationCountFormat.setText("100+人投递");
                applicationCountFormat.setVisibility(View.VISIBLE);
                tvStartTime.setVisibility(View.INVISIBLE);
            } else {
                applicationCountFormat.setVisibility(View.INVISIBLE);
                if (employment.isZuiXin) {
                    tvStartTime.setVisibility(View.VISIBLE);
                    tvStartTime.setText(employment.submitAuditAtFormat);
                } else {
                    tvStartTime.setVisibility(View.INVISIBLE);
                }
            }
            aliveFormat.setText(employment.aliveFormat);
            replyStateFormat.setText(employment.replyStateFormat);
            // Tags are added in this order: skill names, experience, city, duration in months, the
            // recommend tag and last the work-type name. For example, workType 2 with month "3"
            // and a non-empty workTypeName adds "3个月" and then the work-type name after any skill,
            // experience and city tags.
            List<String> tagList = new ArrayList<>();
            for (Employment.Skill skill : employment.skills) {
                tagList.add(skill.name);
            }
            if (!TextUtils.isEmpty(employment.experienceName)) {
                // An experience of exactly "不限" is shown as "经验不限", so the tag reads "experience
                // not limited" rather than a bare "not limited".
                tagList.add("不限".equals(employment.experienceName) ? "经验不限" : employment.experienceName);
            }
            if (!TextUtils.isEmpty(employment.cityName)) {
                tagList.add(employment.cityName);
            }
            // Months are skipped for workType 3 and for an empty or "0" value, so "0个月" is never
            // shown.
            if (3 != employment.workType && !TextUtils.isEmpty(employment.month) && !TextUtils.equals(employment.month, "0")) {
                tagList.add(employment.month + "个月");
            }
            // When isVip is anything but 1, the VIP badge is GONE and takes no space.
            if (1 == employment.isVip) {
                isVip.setVisibility(View.VISIBLE);
            } else {
                isVip.setVisibility(View.GONE);
            }
            if (1 == employment.isRecommend) {
                tagList.add("优质推荐");
            }
            if (2 == employment.workType && !TextUtils.isEmpty(employment.workTypeName)) {
                tagList.add(employment.workTypeName);
            }
            //添加你的数据源，TagAdapter的范型类似于ListView的
            mTagFlowLayoutSkills.setAdapter(new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_skill, parent, false);
                    if ("会员专属".equals(o)) {
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_main_vip, 0, 0, 0);
                        tv.setCompoundDrawablePadding(5);
                    }
                    tv.setText(o);
                    return tv;
                }
            });
            // Icon, company name and nickname are cleared first because holders are reused.
            // Without this, a card whose companyInfo or ownerInfo is null would show the previous
            // item's values.
            icon_iv.setImageDrawable(null);
            tv_company_name.setText(null);
            if (employment.companyInfo != null) {
                tv_company_name.setText(employment.companyInfo.name);
            }

            Employment.OwnerInfoBean ownerInfo = employment.getOwnerInfo();
            nickname.setText(null);
            if (ownerInfo != null) {
                // The logo drawable is both the placeholder while loading and the fallback on
                // error.
                ImageLoader.with(icon_iv.getContext()).load(ownerInfo.getIconUrl()).placeholder(R.drawable.ic_share_logo).error(R.drawable.ic_share_logo).into(icon_iv);
                nickname.setText(ownerInfo.getNickname());
            }
            // The listener captures this bind's Employment. The tracking event fires on every tap,
            // but navigation happens only when recruitId is non-empty, which is passed as the
            // "recruitId" extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.trackEvent("parttime-list");
                    if (!TextUtils.isEmpty(employment.recruitId)) {
                        Intent intent = new Intent(mContext, PartTimeJobActivity.class);
                        intent.putExtra("recruitId", employment.recruitId);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (getItemViewType(position) == BANNERTYPE) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            BannerAd bannerAd = (BannerAd) mList.get(position);
            // Casts mContext to Activity, so the adapter must be built with an Activity context
            // whenever the list holds banners.
            bannerViewHolder.getmListAdView().setAds(bannerAd, ((Activity) mContext));
        }
    }

    @Override
    public int getItemCount() {
        // A null list before addList counts as empty, so the RecyclerView binds nothing.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-Employment element, including null, maps to BANNERTYPE and will be cast to
        // BannerAd when bound.
        Object obj = mList.get(position);
        if (obj instanceof Employment) {
            return ITEMHOME;
        }
        return BANNERTYPE;
    }

    /**
     * Holds the inflated job-card root. onBindViewHolder looks up its child views on every bind
     * instead of caching them.
     */
    public class ItemRecyclerViewholder extends RecyclerView.ViewHolder {

        private final View mItemView;

        public ItemRecyclerViewholder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        public View getmItemView() {
            return mItemView;
        }
    }

    /**
     * Looks up the ListAdView once when the holder is created and keeps it for every later bind.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ListAdView mListAdView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            mListAdView = itemView.findViewById(R.id.listAdView);
        }

        public ListAdView getmListAdView() {
            return mListAdView;
        }
    }
}
