/*
 * Extends the parent's paged parameters with optional requestWay, directionId and cityId values.
 * Each is added only when non-empty, after which the whole map is signed again.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class CircleListBody extends UserPageBody {
    public String pass;

    public int uid;//用户id

    public String requestWay;

    public String directionId;//方向

    public String cityId;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(requestWay)) {
            map.put("requestWay", "" + requestWay);
        }
        if (!TextUtils.isEmpty(directionId)) {
            map.put("directionId", "" + directionId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityId", "" + cityId);
        }
        return mapAddAuthCode(map);
    }
}
