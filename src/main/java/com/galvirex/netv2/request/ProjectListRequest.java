/*
 * Builds a paged project query that can also carry a parent project ID and a project ID, each
 * added after super.getMap() only when set.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class ProjectListRequest extends UserRequest {
    public int page;
    public int page_size;
    public String parent_id;   //1、父项目ID，新增子项目或者创建工程模式需要填写
    public String pro_id;   //1、待重发、草稿状态的项目ID，重新发布或继续编辑草稿时需要传入该ID

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        // page and page_size are ints where 0 means unset; parent_id and pro_id are strings that
        // are skipped when null or empty.
        if(0 != page) {
            map.put("page", "" + page);
        }

        if(0 != page_size) {
            map.put("page_size", "" + page_size);
        }

        if(!TextUtils.isEmpty(parent_id)) {
            map.put("parent_id", "" + parent_id);
        }

        if(!TextUtils.isEmpty(pro_id)) {
            map.put("pro_id", "" + pro_id);
        }

        return mapAdd_x_signature(map);
    }
}
