/*
 * Request body with two optional ids, viewuid and toUid. Each is sent only when non-empty, in the
 * inherited map after mapAddAuthCode.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class ViewBody extends UserBody {
    public String viewuid;
    public String toUid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(viewuid)) {
            map.put("viewuid", "" + viewuid);
        }
        if (!TextUtils.isEmpty(toUid)) {
            map.put("toUid", "" + toUid);
        }
        return mapAddAuthCode(map);
    }

}
