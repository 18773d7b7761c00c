/*
 * Sends pro_id on top of the user entries, but only when it is positive.
 */
package com.galvirex.netv2.request;

import java.util.Map;

public class QuestionRequest extends UserRequest {

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        // Zero or negative ids, including the default 0, are left out.
        if (pro_id > 0)
            map.put("pro_id", String.valueOf(pro_id));
        return mapAdd_x_signature(map);
    }

    public int getPro_id() {
        return pro_id;
    }

    private int pro_id;

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }
}
