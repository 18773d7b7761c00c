/*
 * Feeds a list of User records into a ListView that uses five row layouts, choosing one per row
 * from the record's display_type and realname_re fields. getItemViewType maps each record to a
 * type code. getView uses that code to inflate a new row with a matching holder, or, when a row is
 * recycled, to cast its tag back to that holder class. Only one holder reference is non-null per
 * call, and only that holder binds the record. The delete listener is handed to signed-developer
 * holders when they are inflated, so it should be set before rows are first built.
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

public class GalvirexAdapter extends PagingAdapter<User> {

    //0未签约开发者 1 签约开发者 2 云端开发者 3运营卡片 4 直接雇佣
    private int type_sign_no = 0; // 未签约开发者
    private int type_sign_yes = 1; // 签约开发者
    private int type_cloud = 2; // 云端开发者
    private static final int TYPE_OPERATION_CARD = 3; //运营卡片
    private static final int TYPE_HIRE_DIRECT_TRAIN = 4; // 直接雇佣类型

    /**
     * Captured by each DeveloperViewHolder when its row is inflated; rows built earlier keep the
     * listener that was current at that time.
     */
    private OnItemDelListener onItemDelListener;

    public void setOnItemDelListener(OnItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }

    public GalvirexAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to lie between 0 and this count minus
        // one, and the codes used here are 0 through 4.
        return 5;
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
    public int getItemViewType(int position) {
        User user = list.get(position);
        // display_type is checked first, and realname_re only when display_type is not 2, 3 or 4.
        // For example, display_type 3 gives the cloud code 2, and display_type 1 with realname_re
        // "2" gives the signed code 1. With any other realname_re, including null, it gives 0,
        // because equals is called on the literal.
        if (user.getDisplay_type() == 2) {
            return TYPE_HIRE_DIRECT_TRAIN;
        } else if (user.getDisplay_type() == 3) {
            return type_cloud;
        } else if (user.getDisplay_type() == 4) {
            return TYPE_OPERATION_CARD;
        } else {
            if ("2".equals(user.getRealname_re())) {
                return type_sign_yes;
            } else {
                return type_sign_no;
            }
        }
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        User data = list.get(position);
        int itemType = getItemViewType(position);
        ViewHolderNo vhNo = null;
        DeveloperViewHolder vhSign = null;
        ViewHolderCloud vhCloud = null;
        ViewHolderOperationCard vhOptCard = null;
        ViewHolderHireDirectTrain vhHireDirect = null;
        // A new row is inflated with the layout for its type, and its holder is stored as the
        // view's tag so later reuse can skip the lookups.
        if (v == null) {
            //云端开发者
            if (itemType == type_cloud) {
                v = mInflater.inflate(R.layout.item_galvirex_cloud, parent, false);
                vhCloud = new ViewHolderCloud(v);
                v.setTag(vhCloud);
            } else if (itemType == TYPE_OPERATION_CARD) {
                //运营卡片
                v = mInflater.inflate(R.layout.item_galvirex_operation_card, parent, false);
                vhOptCard = new ViewHolderOperationCard(v);
                v.setTag(vhOptCard);
            } else if (itemType == type_sign_yes) {
                //签约开发者
                v = mInflater.inflate(R.layout.item_galvirex_type_sign, parent, false);
                vhSign = new DeveloperViewHolder(v, onItemDelListener);
                v.setTag(vhSign);
            } else if (itemType == TYPE_HIRE_DIRECT_TRAIN) {
                v = mInflater.inflate(R.layout.item_galvirex_hire_direct_train, parent, false);
                vhHireDirect = new ViewHolderHireDirectTrain(v);
                v.setTag(vhHireDirect);
            } else {
                //未签约
                v = mInflater.inflate(R.layout.item_programmer, parent, false);
                vhNo = new ViewHolderNo(v);
                v.setTag(vhNo);
            }
        } else {
            // On reuse, the cast relies on ListView passing back only views built for the same
            // type code, which holds while getViewTypeCount covers every code returned.
            if (itemType == type_cloud) {
                //云端开发者
                vhCloud = (ViewHolderCloud) v.getTag();
            } else if (itemType == TYPE_OPERATION_CARD) {
                //运营卡片
                vhOptCard = (ViewHolderOperationCard) v.getTag();
            } else if (itemType == type_sign_yes) {
                //签约开发者
                vhSign = (DeveloperViewHolder) v.getTag();
            } else if (itemType == TYPE_HIRE_DIRECT_TRAIN) {
                vhHireDirect = (ViewHolderHireDirectTrain) v.getTag();
            } else {
                //未签约
                vhNo = (ViewHolderNo) v.getTag();
            }
        }


        // Only the holder matching itemType was assigned above, so exactly one of these binds
        // runs; the signed holder is also given the row position.
        if (vhNo != null) {
            vhNo.setDate(data);
        }
        if (vhSign != null) {
            vhSign.setDate(position, data);
        }
        if (vhCloud != null) {
            vhCloud.setData(data);
        }
        if (vhOptCard != null) {
            vhOptCard.setData(data);
        }
        if (vhHireDirect != null) {
            vhHireDirect.setData(data);
        }
        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 未签约开发者
     */
    class ViewHolderNo {
        ImageView imageViewIc;
        TextView textViewNickName;
        TextView textViewStatus;
        TextView textViewInfo;
        TextView textViewDesc;
        TextView textViewSuccess;//成功接单多少家
        TextView textViewCommentNum;
        RatingBar ratingBar;
        TextView textViewWage;
        TextView textViewAddress;
        TextView textViewWork;
        View viewSign;
        ImageView icEmail;
        ImageView icPhone;
        ImageView icMessage;
        ImageView icQ;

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

        /**
         * In unsigned-developer rows, status, sign area and wage are always hidden, while address
         * and work direction are always shown, filled with the city and direction names.
         */
        public void setDate(User projects) {
            textViewNickName.setText(projects.getNickname());
            textViewInfo.setText(GalvirexUtil.getUserInfoDesc(projects));
            CoolGlideUtil.urlInto(mContext, projects.getIcon_url(), imageViewIc);
            textViewStatus.setVisibility(View.GONE);
            viewSign.setVisibility(View.GONE);
            textViewWage.setVisibility(View.GONE);
            textViewAddress.setVisibility(View.VISIBLE);
            textViewWork.setVisibility(View.VISIBLE);
            textViewAddress.setText(projects.getCity_name());
            textViewWork.setText(projects.getDirection_name());

            // Each contact icon is set in both branches because the row may be recycled from
            // another record, and a one-sided update would keep that record's visibility.
            if (!projects.isHas_email()) {
                icEmail.setVisibility(View.GONE);
            } else {
                icEmail.setVisibility(View.VISIBLE);
            }

            if (!projects.isHas_mobile()) {
                icPhone.setVisibility(View.GONE);
            } else {
                icPhone.setVisibility(View.VISIBLE);
            }

            if (!projects.isHas_weixin()) {
                icMessage.setVisibility(View.GONE);
            } else {
                icMessage.setVisibility(View.VISIBLE);
            }

            if (!projects.isHas_qq()) {
                icQ.setVisibility(View.GONE);
            } else {
                icQ.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Takes a row position; this adapter only passes it on to DeveloperViewHolder.
     */
    public interface OnItemDelListener {
        void onDel(int pos);
    }


    class ViewHolderOperationCard {
        TextView title, desc;
        ImageView ivBg;

        public ViewHolderOperationCard(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
            desc = (TextView) view.findViewById(R.id.tv_desc);
            ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        }

        public void setData(User data) {
            title.setText(data.getTitle());
            desc.setText(data.getIntroduction());
            // The default drawable is set explicitly when the icon URL is empty, so a recycled row
            // does not keep an earlier image. Otherwise the image is loaded from bgImageUrl, with
            // the same drawable passed as the extra argument.
            if (TextUtils.isEmpty(data.getIcon_url())) {
                ivBg.setImageResource(R.drawable.bg_item_galvirex_cloud);
            } else {
                CoolGlideUtil.urlInto(ivBg.getContext(), data.bgImageUrl, ivBg, R.drawable.bg_item_galvirex_cloud);
            }
        }
    }

    /**
     * 云端开发者
     */
    class ViewHolderCloud {
        TextView title, desc;

        public ViewHolderCloud(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
            desc = (TextView) view.findViewById(R.id.tv_desc);
        }

        /**
         * Shows only the title and skill description; this row type loads no image.
         */
        public void setData(User data) {
            title.setText(data.getTitle());
            desc.setText(data.getSkill_description());
        }
    }

    public static class ViewHolderHireDirectTrain {
        public TextView title, desc, tvPrice;

        public ViewHolderHireDirectTrain(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
            desc = (TextView) view.findViewById(R.id.tv_desc);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
        }

        /**
         * Uses the same title and description fields as the cloud card, plus a price line built
         * from the work price and the price unit.
         */
        public void setData(User data) {
            title.setText(data.getTitle());
            desc.setText(data.getSkill_description());
            tvPrice.setText(data.getWork_price() + data.getPrice_unit());
        }
    }
}
