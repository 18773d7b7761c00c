/*
 * Deletes one education entry by id; the id is sent only when non-empty, on top of the user
 * entries.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

/**
 * 删除教育经历
 */
public class UserEducationDeleteRequest extends UserRequest {
    public String id;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }

        return mapAdd_x_signature(map);

    }
}
