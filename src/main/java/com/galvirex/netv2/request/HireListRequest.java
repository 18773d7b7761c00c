/*
 * Lists hires by type, with optional paging.
 */
package com.galvirex.netv2.request;

import java.util.Map;

public class HireListRequest extends UserRequest {
    public int hire_type = 1;  //查询类型，项目/任务/私活/坑位    1、所有   2、项目 3、任务（坑位） 4、私活
    public int page;
    public int page_size;


    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if(0 != page) {
            map.put("page", "" + page);
        }

        if(0 != page_size) {
            map.put("page_size", "" + page_size);
        }

        // hire_type is always sent and defaults to 1, while page and page_size are dropped when
        // they are 0.
        map.put("hire_type", "" + hire_type);
        return mapAdd_x_signature(map);
    }
}
