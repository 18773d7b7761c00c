/*
 * Adds an id and a url to the parent's parameters, each only when non-empty, then re-signs the
 * map.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class GoBody extends UserBody {
    public String id;
    public String url;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(id)) {
            map.put("id", "" + id);
        }
        if (!TextUtils.isEmpty(url)) {
            map.put("url", "" + url);
        }
        return mapAddAuthCode(map);
    }
}
