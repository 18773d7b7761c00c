/*
 * Builds the signed parameter map for a paged request tied to one job. getMap calls
 * super.getMap(), adds job_id, page_size and page to the inherited map, and returns what
 * mapAdd_x_signature makes of it, so the setters must run before getMap for their values to be
 * sent.
 */
package com.galvirex.cloud.request;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class CloudCommitListRequest extends UserRequest {

    private int job_id;
    private int page_size;
    private int page;

    public CloudCommitListRequest() {
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        // Each int is sent only when positive, so the default 0, or any negative value, leaves its
        // key out of the map.
        if (job_id > 0) {
            map.put("job_id", String.valueOf(job_id));
        }
        if (page_size > 0) {
            map.put("page_size", String.valueOf(page_size));
        }
        if (page > 0) {
            map.put("page", String.valueOf(page));
        }

        return mapAdd_x_signature(map);
    }

    public int getJob_id() {
        return job_id;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
