/*
 * Builds the signed parameter map for submitting a daily report on a job: job id, report date,
 * hours, text content and files. Every field has a setter but only job_id has a getter; getMap
 * adds each value that is set and finishes with mapAdd_x_signature.
 */
package com.galvirex.cloud.request;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class DailyReportRequest extends UserRequest {
    private int job_id;
    private String report_date;
    private int hours;
    private String content;
    private String files;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (job_id > 0) {
            map.put("job_id", String.valueOf(job_id));
        }
        if (!TextUtils.isEmpty(report_date)) {
            map.put("report_date", report_date);
        }
        // hours is sent only when positive; a report with 0 hours leaves the key out instead of
        // sending "0".
        if (hours > 0) {
            map.put("hours", String.valueOf(hours));
        }
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        // files is one string passed through unchanged; this class neither builds nor checks its
        // contents.
        if (!TextUtils.isEmpty(files)) {
            map.put("files", files);
        }

        return mapAdd_x_signature(map);
    }

    public int getJob_id() {
        return job_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }
}
