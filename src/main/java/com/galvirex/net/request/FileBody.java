/*
 * Builds an upload map over UserRequest's entries, adding group when non-empty and finishing with
 * mapAdd_x_signature.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

/**
 * 文件上传
 */

public class FileBody extends UserRequest {

    public String group;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(group)) {
            map.put("group", group);
        }
        return mapAdd_x_signature(map);
    }

}
