/*
 * Sends a single mobi value, when non-empty, over BaseBody's entries, with no stored user
 * credentials added.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

/**
 * 发送验证码
 */

public class SendAuthCodeBody extends BaseBody {
    public String mobi;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(mobi)) {
            map.put("mobi", "" + mobi);
        }
        return mapAddAuthCode(map);
    }
}
