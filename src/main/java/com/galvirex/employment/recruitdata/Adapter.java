/*
 * A ListView adapter shows one row per RecruitDataResponse.Item from the paged list it inherits.
 * The concrete subclass supplies the row-click handler, the work type and the request path.
 * getView inflates a row only when no recycled view is given, wraps it in an anonymous ViewHolder
 * that forwards clicks to the adapter's onClickItem, and caches that holder in the view's tag.
 * Every call then rebinds the holder. bindData fills the title, icon, salary and description, and
 * uses getPath to choose which time to show and whether the hire-now button is active.
 */
package com.galvirex.employment.recruitdata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.HireInviteActivity;
import com.galvirex.base.PagingAdapter;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.User;
import com.galvirex.utils.GalvirexUtil;

abstract class Adapter extends PagingAdapter<RecruitDataResponse.Item> {

    public Adapter(Context context) {
        super(context);
    }

    /**
     * Holder for one row; the concrete row-click behaviour comes from the anonymous subclass
     * created in getView.
     */
    abstract class ViewHolder {

        ImageView mIvIcon;
        TextView mTvTitle;

        TextView mTvSalary;

        TextView mTvDate;

        TextView mTvDesc;

        /**
         * Its visibility and click listener are reset on every bind, so a recycled row never keeps
         * the state of an earlier one.
         */
        View hire_now;

        private View mItemView;

        /**
         * Replaced on every bind, so the row-click handler reports the item shown now, not the
         * item the row was first created for.
         */
        private RecruitDataResponse.Item mData;

        public ViewHolder(View view) {
            mItemView = view;
            // Fills the annotated fields through the generated ViewBinder; it must run before
            // bindData touches any of them.
            ButterKnife.bind(this, view);
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItem(mData);
                }
            });
        }

        @SuppressLint("SetTextI18n")
        public void bindData(RecruitDataResponse.Item data) {
            final User user = data.user;
            final Context context = mItemView.getContext();
            // A row whose item has no user is hidden with GONE; it still counts as a position in
            // the list.
            mItemView.setVisibility(data.isUserNull() ? View.GONE : View.VISIBLE);
            mData = data;
            mTvTitle.setText(GalvirexUtil.getNullToString(user.getCompany() + " " + user.getTitle()));
            ImageLoader.with(context).load(user.getIcon_url()).into(mIvIcon);
            mTvSalary.setText("￥" + user.getWork_price());
            // The description joins the non-empty parts with " | ", e.g. occupation "Android", no
            // work years and city "Shanghai" give "Android | Shanghai".
            String desc = "";
            if (!TextUtils.isEmpty(user.getOccupation_name())) desc += user.getOccupation_name();
            if (!TextUtils.isEmpty(user.getWork_year_name()))
                desc += " | " + user.getWork_year_name();
            if (!TextUtils.isEmpty(user.cityName)) desc += " | " + user.cityName;
            mTvDesc.setText(desc);

            String path = getPath();
            // The hire-now button is shown only on the talk and application tabs; on the view-log
            // tab it is INVISIBLE, so it keeps its layout space.
            boolean showHireNow = "getTalkList".equals(path) || "getApplicationList".equals(path);
            // The path also selects the time shown: last talk, application or view time, one for
            // each tab.
            switch (path) {
                case "getTalkList":
                    mTvDate.setText("" + mData.lastTalkTime);
                    break;
                case "getApplicationList":
                    mTvDate.setText("" + mData.applicationTime);
                    break;
                case "getViewLog":
                    mTvDate.setText("" + mData.viewTime);
                    break;
            }

            if (showHireNow) {
                hire_now.setVisibility(View.VISIBLE);
                // The listener captures the user and context of this bind, so a recycled row opens
                // the invitation for its current user.
                hire_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (user != null) {
                            Intent intent = new Intent();
                            // Opens HireInviteActivity with FLAG_ACTIVITY_CLEAR_TOP and passes the
                            // user's uid and a conversion type of 1 as extras.
                            intent.setClass(context, HireInviteActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("uid", user.getUid());
                            intent.putExtra("extra_conversion_type", 1);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                hire_now.setVisibility(View.INVISIBLE);
                // Clearing the listener means an invisible button keeps no click target from an
                // earlier bind.
                hire_now.setOnClickListener(null);
            }
        }

        public abstract void onClickItem(RecruitDataResponse.Item data);
    }

    public abstract void onClickItem(RecruitDataResponse.Item item);

    public abstract int getWorkType();

    /**
     * Also decides the date field and the hire-now button inside bindData, so it must return one
     * of the three paths that the switch handles.
     */
    public abstract String getPath();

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
        // The id is the position, so ids do not stay attached to an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and given a holder; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recruit_data, parent, false);
            holder = new ViewHolder(convertView) {
                @Override
                public void onClickItem(RecruitDataResponse.Item data) {
                    Adapter.this.onClickItem(data);
                }
            };
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An exception thrown while binding is caught here, so getView still returns the row.
        try {
            holder.bindData(list.get(position));
        } catch (Exception e) {

        }

        return convertView;
    }
}
