/*
 * Builds the parameter map for a topic request.
 */
package com.galvirex.modelv2;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class TopicRequest extends UserRequest {
    /**
     * All four fields start as empty strings rather than null.
     */
    public String title = "";
    public String body = "";
    public String category_id = "";
    public String topic_id = "";

    @Override
    public Map<String, String> getMap() {
        // super.getMap() is called for its effect on the inherited map; its return value is not
        // used.
        super.getMap();

        if (!TextUtils.isEmpty("category_id"))
            map.put("category_id", category_id);

        if (!TextUtils.isEmpty("body"))
            map.put("body", body);

        if (!TextUtils.isEmpty("title"))
            map.put("title", title);

        if (!TextUtils.isEmpty("topic_id"))
            map.put("topic_id", topic_id);

        return mapAdd_x_signature(map);
    }
}
