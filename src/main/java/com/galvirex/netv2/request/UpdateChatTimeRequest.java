/*
 * Reports that a chat took place with a developer: developer_uid is sent when non-empty, and
 * has_sent_message is always "1".
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

/**
 * 更新对话时间接口（上报是否有进行过沟通）
 */
public class UpdateChatTimeRequest extends UserRequest {

    // 开发者的id
    public String developer_uid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(developer_uid))
            map.put("developer_uid", developer_uid + "");

        // 是否初次发送消息，0=否， 1=是
        map.put("has_sent_message","1");

        return mapAdd_x_signature(map);
    }

}
