/*
 * Builds the request parameter map with an optional id.
 */
package com.galvirex.modelv2;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

/**
 * 解决方案筛选请求类
 *
 */
public class SolutionRequest extends UserRequest {

    /**
     * 解决方案id
     */
    public String id;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        // TextUtils.isEmpty is true for both null and "", so in either case no id key is sent.
        if (!TextUtils.isEmpty(id))
            map.put("id", id);

        return mapAdd_x_signature(map);
    }
}
