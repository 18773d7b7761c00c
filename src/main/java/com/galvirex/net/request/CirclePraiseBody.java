/*
 * Adds the post id under plusSid to UserBody's credentials, with a prefix in front.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class CirclePraiseBody extends UserBody {
    public String plusSid;//动态id

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(plusSid)) {
            // The value gets an "i-" prefix, so plusSid "42" is sent as "i-42".
            map.put("plusSid", "i-" + plusSid);
        }
        return mapAddAuthCode(map);
    }
}
