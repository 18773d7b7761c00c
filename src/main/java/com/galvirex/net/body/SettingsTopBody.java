/*
 * Built like the do-not-disturb body: UserRequest fills the map, the constructor's contact id goes
 * in as topUid when non-empty, and mapAdd_x_signature returns the final map.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

/**
 * 联系人置顶
 */

public class SettingsTopBody extends UserRequest {
    public String topUid;

    public SettingsTopBody(String topUid) {
        this.topUid = topUid;
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(topUid)) {
            map.put("topUid", topUid);
        }
        return mapAdd_x_signature(map);
    }

}
