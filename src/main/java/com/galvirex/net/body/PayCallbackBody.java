/*
 * Reports a payment channel and its raw response, each put into the map as given when non-empty,
 * then signs the map.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class PayCallbackBody extends UserBody {
    public String channel;//收款失败用户端微信返回支付交易
    public String channel_response;//收款error返回json

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(channel)) {
            map.put("channel", channel);
        }
        if (!TextUtils.isEmpty(channel_response)) {
            map.put("channel_response", channel_response);
        }
        return mapAddAuthCode(map);
    }
}
