package com.account.request;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

/**
 * Asks whether a captcha is needed (/api/captcha/prepare); type 1 is the password login.
 */
public class CheckNeedVerifyCodeRequest extends UserRequest {

    private int type;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        map.put("type", String.valueOf(type));
        return mapAdd_x_signature(map);
    }

    public void setType(int type) {
        this.type = type;
    }
}
