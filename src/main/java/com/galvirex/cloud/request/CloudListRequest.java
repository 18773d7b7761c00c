/*
 * Builds the signed filter map for a paged job list. Every field is optional: getMap adds only the
 * ones that are set, after super.getMap() and before mapAdd_x_signature, so a fresh object adds no
 * keys of its own.
 */
package com.galvirex.cloud.request;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class CloudListRequest extends UserRequest {

    private String role;
    private int status;
    private String create_time_range;
    private String update_time_range;
    private int page_size;
    private int page;
    private int tab;

    public CloudListRequest() {
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        // Strings are skipped when null or empty; role, create_time_range and update_time_range
        // are passed through as given, with no format check here.
        if (!TextUtils.isEmpty(role)) {
            map.put("role", role);
        }
        // status, page_size, page and tab are sent only when above 0, so 0 doubles as no filter:
        // setStatus(0) yields no status key, while setStatus(2) yields status="2".
        if (status > 0) {
            map.put("status", String.valueOf(status));
        }
        if (!TextUtils.isEmpty(create_time_range)) {
            map.put("create_time_range", create_time_range);
        }
        if (!TextUtils.isEmpty(update_time_range)) {
            map.put("update_time_range", update_time_range);
        }
        // With page_size and page left at 0, no paging keys are sent at all.
        if (page_size > 0) {
            map.put("page_size", String.valueOf(page_size));
        }
        if (page > 0) {
            map.put("page", String.valueOf(page));
        }
        if(tab > 0) {
            map.put("tab", String.valueOf(tab));
        }

        return mapAdd_x_signature(map);
    }

    public String getCreate_time_range() {
        return create_time_range;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public String getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public int getTab() {
        return tab;
    }

    public String getUpdate_time_range() {
        return update_time_range;
    }

    public void setCreate_time_range(String create_time_range) {
        this.create_time_range = create_time_range;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setUpdate_time_range(String update_time_range) {
        this.update_time_range = update_time_range;
    }
}
