/*
 * Uses UserRequest and mapAdd_x_signature rather than UserBody. target_uid and toUid are separate
 * keys, and either, both or neither is sent depending on which are non-empty.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

/**
 * 获取名片信息
 */

public class CardInfo extends UserRequest {

    public String target_uid;
    public String toUid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(target_uid)) {
            map.put("target_uid", "" + target_uid);
        }
        if (!TextUtils.isEmpty(toUid)) {
            map.put("toUid", "" + toUid);
        }
        return mapAdd_x_signature(map);
    }

}
