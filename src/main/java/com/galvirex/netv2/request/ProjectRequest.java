/*
 * Carries a project id plus optional comment, rating, paging and parent fields for project calls.
 * Each one is added to the user map only when it is non-null and non-empty, and the map then goes
 * to mapAdd_x_signature.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

/**
 * Desc 项目请求模型类
 */

public class ProjectRequest extends UserRequest {

    /**
     * Every field defaults to null, so an unset field is simply absent from the request.
     */
    public String pro_id;
    public String comment;
    public String hotsale_id;

    /**
     * Ratings are kept as strings and sent unchanged; no range check is made here.
     */
    public String rating1;
    public String rating2;
    public String rating3;

    public String last_id;
    /**
     * 闭环需求的 ID
     */
    public String parent_id;

    public Map<String, String> getMap() {
        super.getMap();

        //判断pro_id是否为空
        if (!TextUtils.isEmpty(pro_id))
            map.put("pro_id", pro_id);

        //判断任务评论是否为空
        if (!TextUtils.isEmpty(comment))
            map.put("comment", comment);

        //判断hotsale_id是否为空
        if (!TextUtils.isEmpty(hotsale_id))
            map.put("hotsale_id", hotsale_id);

        //需求方评分
        if (!TextUtils.isEmpty(rating1))
            map.put("rating1", rating1);
        //沟通顺畅程度评分
        if (!TextUtils.isEmpty(rating2))
            map.put("rating2", rating2);
        //合作意愿评分
        if (!TextUtils.isEmpty(rating3))
            map.put("rating3", rating3);

        if (!TextUtils.isEmpty(last_id))
            map.put("last_id", last_id);

        if (!TextUtils.isEmpty(parent_id))
            map.put("parent_id", parent_id);

        return mapAdd_x_signature(map);
    }
}
