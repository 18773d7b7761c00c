/*
 * Builds a filtered, paged user-list query. getMap does not call super.getMap, so this method adds
 * only the filters set here. Int fields are sent when non-zero, strings when non-empty and
 * coordinates only when positive, and the map is then passed to mapAdd_x_signature.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class UserListRequest extends BaseRequest {

    public int page;
    public int page_size;
    public String province_op;
    public String direction_op;
    public String occupation_op;
    public String city_op;
    public String person_vip_status;
    /**
     * Kept as a string; "0" is still sent, because only null or "" is skipped.
     */
    public String verified; //实名认证状态标识，0=不限（默认），2=未实名， 3=已实名
    public String type; //不限type的话 随便传值
    public String sort; //不限sort的话 随便传值
    /**
     * Both default to 0.0 and are sent only when above zero, so zero or negative coordinates are
     * dropped.
     */
    public double lat;
    public double lon;
    public String industry_id;//行业ID
    public String keyword;//搜索的关键词
    /**
     * The default 0 means no sex filter, because zero is not sent.
     */
    public int sex; //性别 1=男， 2=女

    public Map<String, String> getMap() {

        if (page != 0)
            map.put("page", page + "");
        if (page_size != 0)
            map.put("page_size", page_size + "");
        if (sex != 0)
            map.put("sex", sex + "");
        if (!TextUtils.isEmpty(type))
            map.put("type", type + "");
        if (!TextUtils.isEmpty(province_op))
            map.put("province_op", province_op + "");
        if (!TextUtils.isEmpty(direction_op))
            map.put("direction_op", direction_op + "");
        if (!TextUtils.isEmpty(occupation_op))
            map.put("occupation_op", occupation_op + "");
        if (!TextUtils.isEmpty(type))
            map.put("type", type + "");
        if (!TextUtils.isEmpty(city_op))
            map.put("city_op", city_op + "");
        if (!TextUtils.isEmpty(person_vip_status))
            map.put("person_vip_status", person_vip_status + "");
        if (!TextUtils.isEmpty(verified))
            map.put("verified", verified + "");
        if (!TextUtils.isEmpty(sort))
            map.put("sort", sort + "");

        if (lon > 0)
            map.put("lon", lon + "");

        if (lat > 0)
            map.put("lat", lat + "");

        if (!TextUtils.isEmpty(industry_id))
            map.put("industry_id", industry_id + "");

        if (!TextUtils.isEmpty(keyword))
            map.put("keyword", keyword + "");

        return mapAdd_x_signature(map);
    }

}
