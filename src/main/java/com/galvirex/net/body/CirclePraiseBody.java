/*
 * Adds a prefixed circle id to the parent's parameters when it is non-empty, then re-signs.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class CirclePraiseBody extends UserBody {

    public String plusSid;

    /**
     * Stores the id with an "i-" prefix, so "42" becomes "i-42"; writing the public field directly
     * skips the prefix.
     */
    public void setPlusSid(String plusSid) {
        this.plusSid = "i-"+plusSid;
    }


    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(plusSid)) {
            map.put("plusSid", "" + plusSid);
        }
        return mapAddAuthCode(map);
    }


    public String getPlusSid() {
        return plusSid;
    }
}
