/*
 * Sends a project's start_time and end_time as the caller's strings, unparsed, with the project
 * id; each value is added only when non-empty before re-signing.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class CoopTimeBody extends UserBody {
    public String pro_id;//项目ID
    public String start_time;
    public String end_time;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(pro_id)) {
            map.put("pro_id", "" + pro_id);
        }
        if (!TextUtils.isEmpty(start_time)) {
            map.put("start_time", "" + start_time);
        }
        if (!TextUtils.isEmpty(end_time)) {
            map.put("end_time", "" + end_time);
        }
        return mapAddAuthCode(map);
    }
}
