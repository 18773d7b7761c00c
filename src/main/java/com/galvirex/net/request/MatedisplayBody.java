/*
 * Builds a paged listing query over BaseBody's entries, with no stored credentials: page and
 * resume_new are sent when non-zero, and the four filter strings when non-empty.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.BaseBody;

import java.util.Map;

public class MatedisplayBody extends BaseBody {
    public int p;
    public String occupation_op;
    public String direction_op;
    public String type;
    public String city_op;
    /**
     * resume_new defaults to 1, so it is sent as "1" unless a caller sets it to 0, which drops the
     * key.
     */
    public int resume_new = 1;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (p != 0) {
            map.put("p", "" + p);
        }
        if (!TextUtils.isEmpty(occupation_op)) {
            map.put("occupation_op", "" + occupation_op);
        }
        if (!TextUtils.isEmpty(direction_op)) {
            map.put("direction_op", "" + direction_op);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", "" + type);
        }
        if (!TextUtils.isEmpty(city_op)) {
            map.put("city_op", "" + city_op);
        }
        if (resume_new != 0) {
            map.put("resume_new", "" + resume_new);
        }
        return mapAddAuthCode(map);
    }
}
