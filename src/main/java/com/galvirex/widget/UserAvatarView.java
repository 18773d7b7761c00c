/*
 * Shows a user's avatar in a rounded image and overlays a VIP badge in its bottom-right corner.
 * Each setter for a different user model turns a null model into an empty one. It reduces the
 * model to an icon URL, a VIP type string and a VIP flag, then passes them to setData(String,
 * String, boolean). That method loads the icon or the default avatar, picks the badge into
 * mDrawable from the VIP type and the current role, and invalidates. draw then paints the badge
 * over the image.
 */
package com.galvirex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galvirex.R;
import com.galvirex.chat.model.NameCardResponse;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.model.SubUserInfo;
import com.galvirex.model.UserInfo;
import com.galvirex.modelv2.User;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.view.RoundedImageView;

public class UserAvatarView extends RoundedImageView{

    /**
     * Badge painted by draw; null means no badge. It is reset on every setData call, so a reused
     * view drops a previous user's badge.
     */
    private Drawable mDrawable;
    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses vipTypeID and falls back to vip_type_id only when vipTypeID is null or empty, since
     * TextUtils.isEmpty treats both alike.
     */
    public void setData(User user){
        if(user == null){
            user = new User();
        }
        if(TextUtils.isEmpty(user.vipTypeID)){
            setData(user.getIcon_url(), user.vip_type_id, user.isVip());
        }else{
            setData(user.getIcon_url(), user.vipTypeID, user.isVip());
        }
    }

    public void setCloudUser(CloudJobEntity.User user){
        if(user == null){
            user = new CloudJobEntity.User();
        }
        setData(user.getIcon_url(), user.vipType, user.isVip);
    }

    public void setUserInfo(UserInfo user){
        if(user == null){
            user = new UserInfo();
        }
        setData(user.getIcon_url(), user.vipTypeID, user.isVip);
        invalidate();
    }

    /**
     * The icon comes from the icon_url argument, not from the SubUserInfo. Each VIP type field is
     * paired with its own flag: vip_type_id with is_vip, vipTypeID with isVip.
     */
    public void setSubUserInfo(SubUserInfo user,String icon_url){
        if(user == null){
            user = new SubUserInfo();
        }
        if(TextUtils.isEmpty(user.vipTypeID)){
            setData(icon_url, user.vip_type_id
                    , user.is_vip);
        }else{
            setData(icon_url, user.vipTypeID
                    , user.isVip);
        }
    }

    public void setNameCard(NameCardResponse.NameCard card){
        if(card == null){
            card = new NameCardResponse.NameCard();
        }

        setData(card.iconUrl, card.vipType
                , card.isVip);
    }

    public void setData(String iconUrl, String vipType, boolean isVip){

        // A null or empty URL sets the default avatar directly. Otherwise ImageLoader loads the
        // URL center-cropped into this view and falls back to the default avatar on error.
        if(TextUtils.isEmpty(iconUrl)) {
            setImageResource(R.drawable.ic_avatar_default);
        }else {
            ImageLoader.with(getContext())
                    .centerCrop()
                    .load(iconUrl)
                    .error(R.drawable.ic_avatar_default)
                    .into(this);
        }

        mDrawable = null;
        // Types "1" (ic_vip_hirer) and "3" (ic_vip_enterprise) get a badge only when the role is
        // not developer, and type "2" (ic_vip_developer) only when it is. Any other type, or isVip
        // false, leaves no badge.
        if(isVip) {
            if ("1".equals(vipType)) {
                if(!SettingsActivity.isDeveloperRole()) {
                    mDrawable = getResources().getDrawable(R.drawable.ic_vip_hirer);
                }
            } else if ("2".equals(vipType)) {
                if(SettingsActivity.isDeveloperRole()) {
                    mDrawable = getResources().getDrawable(R.drawable.ic_vip_developer);
                }

            } else if("3".equals(vipType)) {
                if(!SettingsActivity.isDeveloperRole()) {
                    mDrawable = getResources().getDrawable(R.drawable.ic_vip_enterprise);
                }
            }
        }

        invalidate();

    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if(mDrawable != null){
            // The badge is a square one third of the view's width, pinned to the bottom-right. For
            // a 90x90 view the bounds are left 60, top 60, right 90, bottom 90. The top edge also
            // uses the width, so the badge stays square on a non-square view.
            mDrawable.setBounds(getWidth() - getWidth() / 3,getHeight() - getWidth() / 3, getWidth(),getHeight());
            mDrawable.draw(canvas);
        }
    }


}
