/*
 * Request body sending one content value, which is left out when null or empty; the inherited map
 * goes through mapAddAuthCode.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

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
