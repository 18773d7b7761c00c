/*
 * Builds a post list query over UserBody's credentials: a page number plus optional filters for
 * request way, direction, city and another user's uid.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class CircleListBody extends UserBody {
    public int p;//页码
    public String touid;//第三方人UID，空自己
    public String requestWay;//unfocus为已关注人的说说列表
    public String directionId;//方向
    public String cityId;//城市

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        // A page of 0 is left out entirely, and each string filter below is sent only when
        // non-empty, so an empty touid sends no touid key.
        if (p != 0) {
            map.put("p", "" + p);
        }
        if (!TextUtils.isEmpty(requestWay)) {
            map.put("requestWay", "" + requestWay);
        }

        if (!TextUtils.isEmpty(directionId)) {
            map.put("directionId", "" + directionId);
        }

        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityId", "" + cityId);
        }

        if (!TextUtils.isEmpty(touid)) {
            map.put("touid", "" + touid);
        }
        return mapAddAuthCode(map);
    }

}
