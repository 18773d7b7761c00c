/*
 * Builds the chat-preparation map: super.getMap() first, then developer_uid if it is non-empty,
 * and finally mapAdd_x_signature.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class PrepareChatDataRequest extends UserRequest {
    public String developer_uid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty( developer_uid)) {
            map.put( "developer_uid",  developer_uid);
        }
        return mapAdd_x_signature(map);
    }
}
