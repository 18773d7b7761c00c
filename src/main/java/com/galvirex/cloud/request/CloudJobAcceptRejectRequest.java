package com.galvirex.cloud.request;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

/**
 * The developer accepts (accept_tax says whether tax is taken) or rejects (with a reason) a cloud
 * job offered to them.
 */
public class CloudJobAcceptRejectRequest extends UserRequest {

    public int accept_tax;
    private int job_id;
    private String reason;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (job_id > 0) {
            map.put("job_id", String.valueOf(job_id));
        }
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        map.put("accept_tax", String.valueOf(accept_tax));
        return mapAdd_x_signature(map);
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
