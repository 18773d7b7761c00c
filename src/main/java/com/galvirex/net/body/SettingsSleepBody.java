/*
 * Unlike the UserBody subclasses, this builds on UserRequest and finishes with mapAdd_x_signature;
 * the contact id given to the constructor is sent as dndUid when non-empty.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

/**
 * 联系人免打扰
 */

public class SettingsSleepBody extends UserRequest {
    public String dndUid;

    public SettingsSleepBody(String dndUid) {
        this.dndUid = dndUid;
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(dndUid)) {
            map.put("dndUid", dndUid);
        }
        return mapAdd_x_signature(map);
    }

}
