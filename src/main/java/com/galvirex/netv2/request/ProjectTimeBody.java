/*
 * Builds a paged project request on top of the user entries: pro_id when non-empty, and page and
 * page_size only when non-zero.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

/**
 * Desc 项目请求模型类
 */

public class ProjectTimeBody extends UserRequest {

    //项目ID
    public String pro_id;
    //当前项目周
    public int page;
    //总的项目周数
    public int page_size;

    public Map<String, String> getMap() {
        super.getMap();

        //判断pro_id是否为空
        if (!TextUtils.isEmpty(pro_id))
            map.put("pro_id", pro_id+"");

        // Zero is an int field's unset default, so page 0 is never sent.
        if(page!=0)
            map.put("page",page+"");

        if(page_size!=0)
            map.put("page_size",page_size+"");

        return mapAdd_x_signature(map);
    }
}
