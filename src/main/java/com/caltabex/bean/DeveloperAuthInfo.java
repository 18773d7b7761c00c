package com.caltabex.bean;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserUpdateRequest;

/**
 * The real-name data a developer enters while signing, kept in memory between the sign steps
 * until it is sent.
 */
public class DeveloperAuthInfo {

    private static final DeveloperAuthInfo INSTANCE = new DeveloperAuthInfo();

    /**
     * Server URLs of the two sides of the ID card.
     */
    public String fontIdcard;
    public String backIdcard;
    public String userName;
    public String idcard;
    public String mobile;
    public String email;
    public String alipayAccount;
    public String weixin;
    public String qq;

    public static DeveloperAuthInfo getInstance() {
        return INSTANCE;
    }

    /**
     * True when both sides of the ID card are uploaded.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(fontIdcard) && !TextUtils.isEmpty(backIdcard);
    }

    public void clear() {
        fontIdcard = null;
        backIdcard = null;
        userName = null;
        idcard = null;
        mobile = null;
        email = null;
        alipayAccount = null;
        weixin = null;
        qq = null;
    }

    /**
     * The data as a user update request; the card images go as "front,back".
     */
    public UserUpdateRequest toRequest() {
        UserUpdateRequest request = new UserUpdateRequest();
        request.realname = userName;
        request.id_card_no = idcard;
        request.id_card_images = fontIdcard + "," + backIdcard;
        request.mobile = mobile;
        request.email = email;
        request.alipay = alipayAccount;
        request.weixin = weixin;
        request.qq = qq;
        return request;
    }
}
