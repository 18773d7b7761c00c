/*
 * Avatar view that loads a user's icon and overlays a VIP badge on its bottom-right corner.
 * Setters for five user models (User, CloudJobEntity.User, UserInfo, SubUserInfo, NameCard) each
 * turn a null argument into a default-constructed object. Each then passes an icon URL, VIP type
 * string and VIP flag to setData(String, String, boolean). That method sets the image and chooses
 * mDrawable, and draw paints the badge after the image.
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
import com.galvirex.view.RoundedImageView;

public class NewUserAvatarView extends RoundedImageView {

    private Drawable mDrawable;

    public NewUserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * vipTypeID is used when non-empty; otherwise the type falls back to vip_type_id, while
     * isVip() supplies the flag in both cases.
     */
    public void setData(User user) {
        if (user == null) {
            user = new User();
        }
        if(TextUtils.isEmpty(user.vipTypeID)){
            setData(user.getIcon_url(), user.vip_type_id, user.isVip());
        }else{
            setData(user.getIcon_url(), user.vipTypeID, user.isVip());
        }

    }

    public void setCloudUser(CloudJobEntity.User user) {
        if (user == null) {
            user = new CloudJobEntity.User();
        }
        setData(user.getIcon_url(), user.vipType, user.isVip);
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        setData(userInfo.getIcon_url(), userInfo.vipTypeID, userInfo.isVip);
        invalidate();
    }

    /**
     * The icon URL comes from the argument, not the model. The flag switches together with the
     * type field: is_vip goes with vip_type_id, and isVip goes with vipTypeID.
     */
    public void setSubUserInfo(SubUserInfo userInfo, String iconUrl) {
        if (userInfo == null) {
            userInfo = new SubUserInfo();
        }
        if(TextUtils.isEmpty(userInfo.vipTypeID)){
            setData(iconUrl, userInfo.vip_type_id, userInfo.is_vip);
        }else{
            setData(iconUrl, userInfo.vipTypeID, userInfo.isVip);
        }
    }

    public void setNameCard(NameCardResponse.NameCard card) {
        if (card == null) {
            card = new NameCardResponse.NameCard();
        }
        setData(card.iconUrl, card.vipType, card.isVip);
    }

    public void setData(String iconUrl, String vipType, boolean isVip) {
        // A null or empty URL shows the default avatar at once. Otherwise the image is loaded
        // centre-cropped, with the default avatar on error.
        if (TextUtils.isEmpty(iconUrl)) {
            setImageResource(R.drawable.ic_avatar_default);
        } else {
            ImageLoader.with(getContext()).centerCrop().load(iconUrl).error(R.drawable.ic_avatar_default)
                    .into(NewUserAvatarView.this);
        }
        // The badge is cleared first so a previous user's badge never remains. Only isVip with
        // type "1", "2" or "3" sets one, so any other type, including null, shows none.
        mDrawable = null;
        if (isVip) {
            if ("1".equals(vipType)) {
                mDrawable = getResources().getDrawable(R.drawable.ic_vip_hirer);
            } else if ("2".equals(vipType)) {
                mDrawable = getResources().getDrawable(R.drawable.ic_vip_developer);
            }else if("3".equals(vipType)){
                mDrawable = getResources().getDrawable(R.drawable.ic_vip_enterprise);
            }
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mDrawable != null) {
            // The badge spans a third of the width in both directions from the bottom-right
            // corner. For a 90×120 view the bounds are (60, 90, 90, 120).
            mDrawable.setBounds(getWidth() - getWidth() / 3, getHeight() - getWidth() / 3, getWidth(), getHeight());
            // Drawing after super.draw puts the badge on top of the avatar image.
            mDrawable.draw(canvas);
        }
    }
}
