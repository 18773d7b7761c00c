/*
 * Adapts a paged list of User search results to a ListView with two row layouts, chosen per
 * position. getItemViewType marks a user as signed when getRealname_re equals "2". getView uses
 * that type both to inflate the matching layout and to cast a recycled row's tag back to the
 * matching holder. Each holder looks up its child views once. Its setDate then rebinds the shown
 * fields and sets the visibility of the toggled views on every call, so a recycled row keeps no
 * visibility from the user it showed before.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.modelv2.User;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.GalvirexUtil;

/**
 * Search result list of users, with two row layouts. Signed users get
 * item_galvirex_type_sign_search and everyone else gets item_programmer.
 */
public class GalvirexSearchAdapter extends PagingAdapter<User> {
    /**
     * View type ids: 1 for signed rows and 0 for the rest, assigned in the constructor. ListView
     * requires every type to lie between 0 and getViewTypeCount() - 1, so changing these values or
     * adding a type means updating getViewTypeCount as well.
     */
    private int type_sign_yes, type_sign_no;

    public GalvirexSearchAdapter(Context context) {
        super(context);
        type_sign_no = 0;
        type_sign_yes = 1;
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
        // The row id is simply the position, so an id follows the slot rather than the user when
        // the list changes.
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // The isEmpty check runs first, so a null realname_re falls to type 0 instead of reaching
        // equals. Example: "2" gives type_sign_yes (1), while "1", "" or null give type_sign_no
        // (0).
        return !TextUtils.isEmpty(list.get(position).getRealname_re()) && list.get(position).getRealname_re().equals("2") ? type_sign_yes : type_sign_no;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return. ListView keeps a
        // separate recycle pool per type, so a convertView passed in always comes from a row of
        // the same type.
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderNo viewHolderNo = null;
        ViewHolderYes viewHolderYes = null;
        User user = list.get(position);
        // Only the holder matching this row's type gets assigned; the other stays null and is
        // skipped below.
        if (convertView == null) {
            //判断是否签约
            if (getItemViewType(position) == type_sign_yes) {
                convertView = mInflater.inflate(R.layout.item_galvirex_type_sign_search, parent, false);
                viewHolderYes = new ViewHolderYes(convertView);
                convertView.setTag(viewHolderYes);
            } else {
                convertView = mInflater.inflate(R.layout.item_programmer, parent, false);
                viewHolderNo = new ViewHolderNo(convertView);
                convertView.setTag(viewHolderNo);
            }
        } else {
            // This cast relies on ListView returning a convertView from this type's pool, whose
            // tag was set to the matching holder when it was inflated.
            if (getItemViewType(position) == type_sign_yes) {
                viewHolderYes = (ViewHolderYes) convertView.getTag();
            } else {
                viewHolderNo = (ViewHolderNo) convertView.getTag();
            }

        }
        if (viewHolderNo != null) {
            viewHolderNo.setDate(user);
        }
        if (viewHolderYes != null) {
            viewHolderYes.setDate(user);
        }
        return convertView;
    }


    /**
     * Holder for the signed layout; it caches the child views so findViewById runs once per
     * inflated row rather than on every bind.
     */
    class ViewHolderYes {
        ImageView imageViewIc;
        TextView textViewNickName;
        TextView textViewStatus;
        TextView textViewAuth;
        TextView textViewInfoWork;
        TextView textViewInfoLocation;
        TextView textViewDesc1;
        TextView textViewDesc2;
        TextView textViewSuccess;
        TextView textViewCommentNum;
        RatingBar ratingBar;
        TextView textViewWage;

        public ViewHolderYes(View view) {
            imageViewIc = (ImageView) view.findViewById(R.id.ic_user);
            textViewNickName = (TextView) view.findViewById(R.id.tv_nickname);
            textViewStatus = (TextView) view.findViewById(R.id.tv_status);
            textViewAuth = (TextView) view.findViewById(R.id.tv_auth);
            textViewInfoWork = (TextView) view.findViewById(R.id.tv_info_work);
            textViewInfoLocation = (TextView) view.findViewById(R.id.tv_info_location);
            textViewDesc1 = (TextView) view.findViewById(R.id.tv_desc_1);
            textViewDesc2 = (TextView) view.findViewById(R.id.tv_desc_2);
            textViewSuccess = (TextView) view.findViewById(R.id.tv_success);
            textViewCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
            ratingBar = (RatingBar) view.findViewById(R.id.rb);
            textViewWage = (TextView) view.findViewById(R.id.tv_wage);
        }

        public void setDate(User user) {
            textViewNickName.setText(user.getNickname());
            textViewInfoWork.setText(GalvirexUtil.getNullToString(user.getCompany() + " " + user.getTitle()));
            // Builds the location line from city, industry and direction, each passed through
            // getNullToString and separated by single spaces; the work year is appended only when
            // non-empty. Example: city A, industry B, direction C and no work year give "A B C".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("" + GalvirexUtil.getNullToString(user.getCity_name()));
            stringBuffer.append(" " + GalvirexUtil.getNullToString(user.getIndustry_name()));
            stringBuffer.append(" " + GalvirexUtil.getNullToString(user.getDirection_name()));
            if (!TextUtils.isEmpty(user.getWork_year_name())) {
                stringBuffer.append(" " + user.getWork_year_name());
            }
            textViewInfoLocation.setText(stringBuffer.toString());
            CoolGlideUtil.urlInto(mContext, user.getIcon_url(), imageViewIc);
            // Status is shown by default and swapped for the auth badge only when
            // developer_verify_status is 2; both views get their visibility set on every bind, so
            // a recycled row is fully reset.
            textViewStatus.setVisibility(View.VISIBLE);
            if (user.getDeveloper_verify_status() == 2) {
                textViewAuth.setVisibility(View.VISIBLE);
                textViewStatus.setVisibility(View.GONE);
            } else {
                textViewAuth.setVisibility(View.GONE);
            }
            textViewDesc1.setText("技能：" + user.getSkill_description());
            textViewDesc2.setText("作品：" + user.getWork_description());
            ratingBar.setRating(user.getRating());
            // The finish rate is scaled by 100 and cast to int, which truncates. Example: 0.876
            // becomes 87.6, then 87, and the text reads "成功率：87%".
            textViewSuccess.setText("成功率：" + (int) (user.getFinish_rate() * 100) + "%");
            textViewCommentNum.setText(user.getRating_count() + "人评论");
            // The wage shows only when the price is non-zero, realname_re is "2" and
            // GalvirexUtil.isWorkStatus accepts the work status; otherwise it is hidden. This
            // holder is only bound for rows typed as signed, so the realname_re test already holds
            // here and never meets null.
            if (user.getWork_price() != 0 && user.getRealname_re().equals("2") && GalvirexUtil.isWorkStatus(user.getWork_status())) {
                textViewWage.setVisibility(View.VISIBLE);
                textViewWage.setText(user.getWork_price() + "元/天");
            } else {
                textViewWage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for the item_programmer layout. Its status, sign block and wage views are always
     * hidden when bound, while address and work are always shown.
     */
    class ViewHolderNo {
        ImageView imageViewIc;
        TextView textViewNickName;
        TextView textViewStatus;
        TextView textViewInfo;
        TextView textViewDesc;
        TextView textViewSuccess;
        TextView textViewCommentNum;
        RatingBar ratingBar;
        TextView textViewWage;
        TextView textViewAddress;
        TextView textViewWork;
        View viewSign;
        ImageView icEmail, icPhone, icMessage, icQ;

        public ViewHolderNo(View view) {
            imageViewIc = (ImageView) view.findViewById(R.id.ic_user);
            textViewNickName = (TextView) view.findViewById(R.id.tv_nickname);
            textViewStatus = (TextView) view.findViewById(R.id.tv_status);
            textViewInfo = (TextView) view.findViewById(R.id.tv_info);
            textViewDesc = (TextView) view.findViewById(R.id.tv_desc);
            textViewSuccess = (TextView) view.findViewById(R.id.tv_success);
            textViewCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
            ratingBar = (RatingBar) view.findViewById(R.id.rb);
            textViewWage = (TextView) view.findViewById(R.id.tv_wage);
            textViewAddress = (TextView) view.findViewById(R.id.tv_address);
            textViewWork = (TextView) view.findViewById(R.id.tv_work);
            viewSign = view.findViewById(R.id.ll_sign);
            icEmail = (ImageView) view.findViewById(R.id.ic_email);
            icPhone = (ImageView) view.findViewById(R.id.ic_phone);
            icMessage = (ImageView) view.findViewById(R.id.ic_message);
            icQ = (ImageView) view.findViewById(R.id.ic_qq);
        }

        public void setDate(User user) {
            textViewNickName.setText(user.getNickname());
            // The whole info line comes from GalvirexUtil.getUserInfoDesc, built from the full
            // user.
            textViewInfo.setText(GalvirexUtil.getUserInfoDesc(user));
            CoolGlideUtil.urlInto(mContext, user.getIcon_url(), imageViewIc);
            textViewStatus.setVisibility(View.GONE);
            viewSign.setVisibility(View.GONE);
            textViewWage.setVisibility(View.GONE);
            textViewAddress.setVisibility(View.VISIBLE);
            textViewWork.setVisibility(View.VISIBLE);
            textViewAddress.setText(user.getCity_name());
            textViewWork.setText(user.getDirection_name());
            // Each contact icon is set visible or gone from its has_* flag on every bind, so a
            // recycled row never keeps icons from a previous user.
            if (!user.isHas_email()) {
                icEmail.setVisibility(View.GONE);
            } else {
                icEmail.setVisibility(View.VISIBLE);
            }
            if (!user.isHas_mobile()) {
                icPhone.setVisibility(View.GONE);
            } else {
                icPhone.setVisibility(View.VISIBLE);
            }
            if (!user.isHas_weixin()) {
                icMessage.setVisibility(View.GONE);
            } else {
                icMessage.setVisibility(View.VISIBLE);
            }
            if (!user.isHas_qq()) {
                icQ.setVisibility(View.GONE);
            } else {
                icQ.setVisibility(View.VISIBLE);
            }
        }
    }
}
