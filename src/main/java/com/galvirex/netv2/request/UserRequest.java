/*
 * Base for signed-in requests: getMap adds the stored user id and password, then any optional
 * fields set here, and returns the result of mapAdd_x_signature. The subclasses here that call
 * super.getMap then add their own keys to the same inherited map.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.Uid;

import java.util.Map;

/**
 * Desc 用户请求模型类
 */

public class UserRequest extends BaseRequest {

    public String auth_code; //授权码

    public String x_uid;

    public String x_password;

    public String x_access_token;

    public int home_page_type;

    public String product_manager;

    public String coins;

    public String payee_real_name;

    public String alipay_account;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        // The stored Uid may be null, in which case no default x_uid or x_password is added.
        Uid uid = UserPref.readUid();

        //默认添加uid与密码
        if (uid != null) {
            map.put("x_uid", uid.getUid() + "");
            map.put("x_password", PrefsHelper.getConfig().getPassword_md5());
        }

        if (!TextUtils.isEmpty(auth_code))
            map.put("auth_code", auth_code);

        // These are put after the stored defaults, so a non-empty x_uid or x_password set on the
        // request replaces them.
        if (!TextUtils.isEmpty(x_uid))
            map.put("x_uid", x_uid);

        if (!TextUtils.isEmpty(x_password))
            map.put("x_password", x_password);

        if (!TextUtils.isEmpty(x_access_token))
            map.put("x_access_token", x_access_token);

        if (!TextUtils.isEmpty(product_manager))
            map.put("product_manager", product_manager);

        if (!TextUtils.isEmpty(coins))
            map.put("coins", coins);

        if (!TextUtils.isEmpty(payee_real_name))
            map.put("payee_real_name", payee_real_name);

        if (!TextUtils.isEmpty(alipay_account))
            map.put("alipay_account", alipay_account);

        // 0 is the int default and means the key is not sent.
        if (home_page_type != 0)
            map.put("home_page_type", String.valueOf(home_page_type));
        return mapAdd_x_signature(map);
    }

}
