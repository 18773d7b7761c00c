/*
 * Sends one recordId, when non-empty, alongside the uid and pass that UserBody puts in the shared
 * map.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

/**
 * 说说请求详情请求体
 */

public class SayDetailsBody extends UserBody {
    public String recordId;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(recordId)) {
            map.put("recordId", "" + recordId);
        }

        return mapAddAuthCode(map);
    }
}
