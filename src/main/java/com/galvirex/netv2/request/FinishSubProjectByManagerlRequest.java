/*
 * Wraps one project ID that is fixed at construction and always puts it under pro_id after
 * super.getMap(), returning mapAdd_x_signature's result.
 */
package com.galvirex.netv2.request;

import java.util.Map;

public class FinishSubProjectByManagerlRequest extends UserRequest{
    public final String mProjectId;

    public FinishSubProjectByManagerlRequest(String projectId) {
        this.mProjectId = projectId;
    }

    @Override
    public Map<String,String> getMap() {
        super.getMap();
        map.put("pro_id",mProjectId);
        return mapAdd_x_signature(this.map);
    }
}
