/*
 * Request body carrying one mobi value, which is added to the inherited map only when non-empty;
 * the map is then passed through mapAddAuthCode.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.BaseBody;

import java.util.Map;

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
