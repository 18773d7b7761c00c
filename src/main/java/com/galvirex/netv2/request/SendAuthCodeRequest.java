/*
 * Builds the verification-code request from mobile, type and an optional token.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class SendAuthCodeRequest extends UserRequest {
    public int type = 0;//0注册时发送的验证码,1重置密码时发送的验证码，2强制修改密码，3更改手机号/违规操作/非法行业，之后进入强制修改手机号操作，4 绑定手机号，5 支付操作 6 提现操作
    public String mobile;
    public String token;  // 防刷接口, 非无痕验证, 注册时强制校验, 可选: 1,2

    @Override
    public Map<String, String> getMap() {
        // super.getMap is not called here, so UserRequest's entries are not put by this method.
        if (!TextUtils.isEmpty(mobile))
            map.put("mobile", mobile);
        // type is always sent, so the default 0 goes out as "0".
        map.put("type", String.valueOf(type));

        if (!TextUtils.isEmpty(token))
            map.put("token", token);
        return mapAdd_x_signature(map);
    }
}
