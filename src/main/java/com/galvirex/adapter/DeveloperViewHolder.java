/*
 * Binds one User record onto a developer list item: the constructor looks up each child view once,
 * and setDate fills them on every bind, choosing visibility, icons and formatted texts from the
 * user's fields. Because the same holder is bound to different users, setDate sets the visibility
 * of most views itself rather than relying on the previous state. The delete button reports the
 * position captured at bind time to the listener passed to the constructor. Both level strings
 * must be non-null, and freework_level must also parse as an integer.
 */
package com.galvirex.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fast.library.database.CollectionUtil;
import com.galvirex.R;
import com.galvirex.modelv2.User;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.widget.NewUserAvatarView;

/**
 * Plain holder, not a RecyclerView.ViewHolder: the owner creates one per inflated item view and
 * keeps it so it can call setDate again when that view shows another user.
 */
public class DeveloperViewHolder {
    NewUserAvatarView imageViewIc;

    TextView textViewNickName;

    TextView textViewStatus;

    TextView tvTag1;

    TextView tvTag2;

    TextView textViewInfoWork;

    TextView textViewInfoLocation;

    TextView textViewLocation;

    TextView textViewDesc1;

    TextView textViewDesc2;

    TextView textViewSuccess;

    TextView textViewCommentNum;

    TextView tvCommentLineStatus;

    RatingBar ratingBar;

    TextView textViewWage;

    TextView textViewDel;

    TextView tvOfficalTips;

    private final TextView tvBriefContext;

    LinearLayout linear_bottom;

    LinearLayout linear_sign;

    /**
     * Shows the icon chosen from fw_freework_level in setDate, and is visible only for levels "2"
     * to "6".
     */
    private final AppCompatImageView ivF;

    /**
     * Shows the icon chosen from freework_level in setDate, and is visible only for levels "1" to
     * "12".
     */
    private final AppCompatImageView ivT;

    TextView credit_score_text;

    TextView freework_level_text;

    private View mVDivider;

    ImageView ivDeposit;

    /**
     * When null, setDate hides the delete button entirely, so rows cannot be deleted from this
     * holder.
     */
    private GalvirexAdapter.OnItemDelListener onItemDelListener;

    /**
     * Every id must exist in the given view's layout; a missing one leaves its field null, and
     * setDate would then throw when it touches that view.
     */
    public DeveloperViewHolder(View view, GalvirexAdapter.OnItemDelListener onItemDelListener) {
        imageViewIc = view.findViewById(R.id.ic_user);
        textViewNickName = view.findViewById(R.id.tv_nickname);
        textViewStatus = view.findViewById(R.id.tv_status);
        tvTag1 = view.findViewById(R.id.tv_tag1);
        tvTag2 = view.findViewById(R.id.tv_tag2);
        textViewInfoWork = view.findViewById(R.id.tv_info_work);
        textViewInfoLocation = view.findViewById(R.id.tv_info_location);
        textViewLocation = view.findViewById(R.id.tv_location);
        textViewDesc1 = view.findViewById(R.id.tv_desc_1);
        textViewDesc2 = view.findViewById(R.id.tv_desc_2);
        textViewSuccess = view.findViewById(R.id.tv_success);
        textViewCommentNum = view.findViewById(R.id.tv_comment_num);
        tvCommentLineStatus = view.findViewById(R.id.tv_comment_line_status);
        ratingBar = view.findViewById(R.id.rb);
        textViewWage = view.findViewById(R.id.tv_wage);
        textViewDel = view.findViewById(R.id.tv_del);
        tvOfficalTips = view.findViewById(R.id.tv_offical_tips);

        tvBriefContext = view.findViewById(R.id.tv_brief_context);
        linear_bottom = view.findViewById(R.id.linear_bottom);
        linear_sign = view.findViewById(R.id.ll_sign);
        ivF = view.findViewById(R.id.iv_f);
        ivT = view.findViewById(R.id.iv_t);

        credit_score_text = view.findViewById(R.id.credit_score_text);
        freework_level_text = view.findViewById(R.id.freework_level_text);
        mVDivider = view.findViewById(R.id.v_divider);

        ivDeposit = view.findViewById(R.id.iv_deposit);
        this.onItemDelListener = onItemDelListener;
    }

    /**
     * position is used only by the delete click. A switch on a null String throws
     * NullPointerException, so both level fields must be set, and Integer.parseInt further down
     * also needs freework_level to be numeric.
     */
    public void setDate(final int position, User user) {

        String freework_level = user.freework_level;
        String fw_freework_level = user.fw_freework_level;
        // The deposit badge shows only when bonk_status_pay is exactly "1". Its selected state is
        // set together with visibility, so a recycled view does not keep the previous user's
        // state.
        if ("1".equals(user.bonk_status_pay)) {
            ivDeposit.setSelected(true);
            ivDeposit.setVisibility(View.VISIBLE);
        } else {
            ivDeposit.setVisibility(View.GONE);
            ivDeposit.setSelected(false);
        }
        int fIcon;
        int tIcon;
        // Each branch assigns fIcon, which Java requires before the load call below. Any other
        // value, including "1" and "0", hides ivF but still loads icon_f0 into it.
        switch (fw_freework_level) {
            case "6":
                ivF.setVisibility(View.VISIBLE);
                fIcon = R.drawable.icon_f6;
                break;

            case "5":
                ivF.setVisibility(View.VISIBLE);
                fIcon = R.drawable.icon_f5;
                break;

            case "4":
                ivF.setVisibility(View.VISIBLE);
                fIcon = R.drawable.icon_f4;
                break;

            case "3":
                ivF.setVisibility(View.VISIBLE);
                fIcon = R.drawable.icon_f3;
                break;

            case "2":
                ivF.setVisibility(View.VISIBLE);
                fIcon = R.drawable.icon_f2;
                break;

            default:
                ivF.setVisibility(View.GONE);
                fIcon = R.drawable.icon_f0;
                break;

        }

        // Levels "1" to "12" map to icon_t1 through icon_t12. Anything else hides ivT and still
        // loads icon_t1, so tIcon is always assigned.
        switch (freework_level) {

            case "12":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t12;
                break;

            case "11":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t11;
                break;

            case "10":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t10;
                break;

            case "9":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t9;
                break;
            case "8":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t8;
                break;

            case "7":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t7;
                break;

            case "6":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t6;
                break;

            case "5":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t5;
                break;

            case "4":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t4;
                break;

            case "3":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t3;
                break;

            case "2":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t2;
                break;

            case "1":
                ivT.setVisibility(View.VISIBLE);
                tIcon = R.drawable.icon_t1;
                break;

            default:
                ivT.setVisibility(View.GONE);
                tIcon = R.drawable.icon_t1;
                break;
        }

        GlideImageLoader.create(ivF).loadLocalImage(fIcon, 0);
        GlideImageLoader.create(ivT).loadLocalImage(tIcon, 0);

        textViewNickName.setText(user.getNickname());
        textViewInfoWork.setText(user.getTitle());
        tvBriefContext.setText(user.getResume());

        String txtDistance = GalvirexUtil.getNullToString(user.getDirection_name());
        String txtCityName = GalvirexUtil.getNullToString(user.cityName);

        // Starts with the direction name, which is empty when null via getNullToString, and
        // appends the work-year name after a space only when that name is non-empty.
        textViewInfoLocation.setText(txtDistance);
        if (!TextUtils.isEmpty(user.getWork_year_name())) {
            textViewInfoLocation.append(" " + user.getWork_year_name());
        }
        if (TextUtils.isEmpty(user.distance)) {
            textViewLocation.setText(txtCityName);
        } else {
            try {
                // Rounds to three decimals before the range checks, which treat the value as
                // kilometres. For example, "0.7349" gives 0.735 and shows "735m", "0.3" shows the
                // within-500m label, and "3.46" goes to the km branch.
                float f = Math.round(Float.parseFloat(user.distance) * 1000) / 1000f;
                if (f < 0.5) {
                    textViewLocation.setText("500m以内");
                } else if (0.5 <= f  && f < 1f) {
                    textViewLocation.setText((int)(f * 1000) + "m");
                } else if (f >= 1 && f <= 200) {
                    // Keeps one decimal for the km text: 3.46 becomes round(34.6) = 35, then 3.5,
                    // shown as "3.5km". Values above 200, and text that fails to parse (the catch
                    // below), fall back to the city name.
                    float differ = Math.round(f * 10) / 10f;

                    textViewLocation.setText(differ + "km");
                } else {
                    textViewLocation.setText(txtCityName);
                }
            } catch (Exception e) {
                textViewLocation.setText(txtCityName);
            }
        }

        // Shows the divider only between two non-empty texts. It reads the final lengths, so it
        // must run after both location texts are set.
        mVDivider.setVisibility(textViewInfoLocation.length() > 0 && textViewLocation.length() > 0 ? View.VISIBLE : View.GONE);

        imageViewIc.setData(user);

        credit_score_text.setVisibility(View.VISIBLE);
        int creditScoreVal = user.getCreditScoreVal();
        // The credit text shows only when it is non-null and the score value is above 2.
        // Visibility is first reset to VISIBLE so that each bind decides afresh.
        if (user.getCreditScoreText() != null && creditScoreVal > 2) {
            credit_score_text.setText(user.getCreditScoreText());
        } else {
            credit_score_text.setVisibility(View.GONE);
        }

        freework_level_text.setVisibility(View.VISIBLE);
        // For example, "7" shows "T7". A level of 0 or below hides the label, and non-numeric text
        // makes parseInt throw NumberFormatException.
        int freeworkLevel = Integer.parseInt(user.freework_level);
        if (freeworkLevel > 0) {
            freework_level_text.setText("T"+ freeworkLevel);
        } else {
            freework_level_text.setVisibility(View.GONE);
        }

        // Display type 2 is the official layout: the status, sign and bottom rows are hidden, the
        // tips view shows the skill description, and the wage text becomes price plus unit, with
        // no visibility change in this branch.
        if (user.getDisplay_type() == 2) {
            textViewStatus.setVisibility(View.GONE);
            linear_sign.setVisibility(View.GONE);
            linear_bottom.setVisibility(View.GONE);
            tvOfficalTips.setVisibility(View.VISIBLE);
            tvOfficalTips.setText(user.getSkill_description());
            textViewWage.setText(user.getWork_price() + user.getPrice_unit());
        } else {
            linear_bottom.setVisibility(View.VISIBLE);
            linear_sign.setVisibility(View.VISIBLE);
            tvOfficalTips.setVisibility(View.GONE);

            textViewStatus.setVisibility(View.VISIBLE);
            textViewStatus.setVisibility(View.GONE);

            // When set, this flag hides the rating bar and the comment count, and it also blocks
            // the monthly wage below.
            boolean hide_all_status = user.getHide_all_status();
            textViewDesc1.setText(user.getSkill_description());
            textViewDesc2.setText(user.getWork_description());

            ratingBar.setRating(user.getRating());

            if (hide_all_status) {
                ratingBar.setVisibility(View.GONE);
                textViewCommentNum.setVisibility(View.GONE);
            } else {
                ratingBar.setVisibility(View.VISIBLE);
                textViewCommentNum.setVisibility(View.VISIBLE);
            }

            // Turns the finish rate, a fraction, into a truncated percentage: 0.876 gives (int)
            // 87.6 = 87, shown as 87%.
            textViewSuccess.setText("成功率：" + (int) (user.getFinish_rate() * 100) + "%");
            textViewCommentNum.setText("(" + user.getRating_count() + ")");

            tvCommentLineStatus.setText(user.getLineStatus() + "");

            // The monthly wage shows only when all four conditions hold: a non-zero monthly price,
            // realname_re equal to "2", a work status that GalvirexUtil.isWorkStatus accepts, and
            // statuses not hidden.
            if (user.getWork_price_month() != 0
                    && "2".equals(user.getRealname_re())
                    && GalvirexUtil.isWorkStatus(user.getWork_status())
                    && !hide_all_status) {
                textViewWage.setVisibility(View.VISIBLE);
                String string = "￥" + user.getWork_price_month() + "/月";
                SpannableString spannableString = new SpannableString(string);
                // Only the trailing "月" is shrunk, to 11dp because the span's dip flag is true.
                // For "￥8000/月" the span covers index 6 up to length 7.
                spannableString.setSpan(new AbsoluteSizeSpan(11, true), string.indexOf("月"), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textViewWage.setText(spannableString);
            } else {
                textViewWage.setVisibility(View.GONE);
            }
        }

        // Both tags start hidden, so a user with fewer than two named cert tags does not keep tags
        // from the user bound before. Only the first two entries are ever shown.
        tvTag1.setVisibility(View.GONE);
        tvTag2.setVisibility(View.GONE);
        if (!CollectionUtil.isEmpty(user.certTags)) {
            if (TextUtils.isEmpty(user.certTags.get(0).name)) {
                tvTag1.setVisibility(View.GONE);
            } else {
                tvTag1.setText(user.certTags.get(0).name);
                tvTag1.setVisibility(View.VISIBLE);
            }
            if (user.certTags.size() > 1) {
                if (TextUtils.isEmpty(user.certTags.get(1).name)) {
                    tvTag2.setVisibility(View.GONE);
                } else {
                    tvTag2.setText(user.certTags.get(1).name);
                    tvTag2.setVisibility(View.VISIBLE);
                }
            }
        }

        // The click reports the position passed to this bind. The listener is replaced on every
        // bind, so a recycled view reports its current position.
        if (onItemDelListener != null) {
            textViewDel.setVisibility(View.VISIBLE);
            textViewDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemDelListener.onDel(position);
                }
            });
        } else {
            textViewDel.setVisibility(View.GONE);
        }
    }
}
