/*
 * Builds the signed map for a request that names a single job; the fragment in this document also
 * uses it for its cancel and next-month payment calls.
 */
package com.galvirex.cloud.request;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class CloudJobDetailRequest extends UserRequest {

    private int job_id;


    public CloudJobDetailRequest() {
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        // A job_id of 0 or less is left out of the map.
        if (job_id > 0) {
            map.put("job_id", String.valueOf(job_id));
        }
        return mapAdd_x_signature(map);
    }


    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }
}
