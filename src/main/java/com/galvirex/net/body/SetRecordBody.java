/*
 * Adds the content text, when non-empty, to UserBody's credential map and returns the
 * mapAddAuthCode result.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

/**
 * 发说说的请求实体
 */

public class SetRecordBody extends UserBody {
    public String content;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(content)) {
            map.put("content", "" + content);
        }

        return mapAddAuthCode(map);
    }
}
