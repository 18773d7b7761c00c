/*
 * Adds a touid, when non-empty, to UserBody's credential map, then returns the mapAddAuthCode
 * result.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

/**
 * 技能获取
 */

public class SkillBody extends UserBody {
    public String touid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(touid)) {
            map.put("touid", touid);
        }
        return mapAddAuthCode(map);
    }
}
