/*
 * Holds the signing and verification form data. A cached shared instance is built by merging a
 * JSON copy saved under "sign_info" with the logged-in user's profile. save() stamps the owner's
 * nickname, writes the JSON, and clears the cache so the next get() rebuilds it. signAuthRequest
 * copies the fields into a request body.
 */
package com.caltabex.bean;

import com.caltabex.helper.GalvirexSp;
import com.fast.library.utils.GsonUtils;
import com.fast.library.utils.StringUtils;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.request.VerifyAuthBody;

public class SignInfoBean {

    public String mobile;// 用户手机号
    public String userName;
    public String idcard;
    public String alipayAccount;
    public String weixin;
    public String qq;
    public String email;

    public String fontIdcard;
    public String backIdcard;
    public String signUserName;

    /**
     * Shared cache: null until the first get() and again after destory().
     */
    private static SignInfoBean bean;

    public static SignInfoBean read() {
        String signBean = GalvirexSp.get().readString("sign_info");
        User user = UserPref.readUserInfo();
        // Starts empty so that a missing saved copy still yields a non-null result.
        SignInfoBean bean = new SignInfoBean();

        if (StringUtils.isNotEmpty(signBean)) {
            bean = GsonUtils.toBean(signBean, SignInfoBean.class);
            // The saved copy is discarded when it fails to parse or belongs to a different
            // nickname. With no logged-in user, it is kept as is.
            if (bean == null || (user != null && !StringUtils.isEquals(bean.signUserName, user.getNickname()))) {
                bean = new SignInfoBean();
            }
        }


        // Profile values overwrite saved ones only when non-empty, so locally entered values
        // survive for fields the profile lacks.
        if (user != null) {
            if (StringUtils.isNotEmpty(user.getLogin_mobile())) {
                bean.mobile = user.getLogin_mobile();
            }
            if (StringUtils.isNotEmpty(user.getRealname())) {
                bean.userName = user.getRealname();
            }
            if (StringUtils.isNotEmpty(user.getEmail())) {
                bean.email = user.getEmail();
            }
            if (StringUtils.isNotEmpty(user.getAlipay())) {
                bean.alipayAccount = user.getAlipay();
            }
            if (StringUtils.isNotEmpty(user.getWeixin())) {
                bean.weixin = user.getWeixin();
            }
            if (StringUtils.isNotEmpty(user.getQq())) {
                bean.qq = user.getQq();
            }
            if (StringUtils.isNotEmpty(user.getId_card_no())) {
                bean.idcard = user.getId_card_no();
            }
            if (StringUtils.isNotEmpty(user.getIcon_url()) && StringUtils.isNotEmpty(user.getId_card_no())) {
                bean.idcard = user.getId_card_no();
            }
        }
        return bean;
    }

    public void save() {
        if (UserPref.isLogin()) {
            // Records whose data this is, so read() can reject it for another user.
            signUserName = UserPref.readUserInfo().getNickname();
        }
        GalvirexSp.get().write("sign_info", GsonUtils.toJson(this));
        // Clears the cache so the next get() merges the data just written with the current
        // profile.
        destory();
    }

    public VerifyAuthBody signAuthRequest(){
        VerifyAuthBody authBody = new VerifyAuthBody();
        authBody.realName = this.userName;
        authBody.id_card_no = this.idcard;
        authBody.alipay = this.alipayAccount;
        authBody.mobile = this.mobile;
        authBody.email = this.email;
        authBody.qq = this.qq;
        authBody.weixin = this.weixin;
        // Joins the two image values with a comma, front first.
        authBody.id_card_images = this.fontIdcard + "," + this.backIdcard;
        return authBody;
    }

    public boolean hasIdCards() {
        // Reads the shared cached instance through get(), not this object's fields.
        return !StringUtils.isEmpty(get().fontIdcard) && !StringUtils.isEmpty(get().backIdcard);
    }

    public static SignInfoBean get() {
        if (bean == null) init();
        return bean;
    }

    public static void init() {
        bean = read();
    }

    public static void destory() {
        bean = null;
    }
}
