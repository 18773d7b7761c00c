/*
 * Builds the signed parameter map for rating a job, optionally for one period. getMap starts from
 * super.getMap(), adds whichever of job_id, rating, rating_content and period_id are set, and
 * passes the map to mapAdd_x_signature last, after every key is in place.
 */
package com.galvirex.cloud.request;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class CloudJobCommentRequest extends UserRequest {

    private int job_id;
    private int rating;
    private String rating_content;
    private String mPeriodId;

    public CloudJobCommentRequest() {
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (job_id > 0) {
            map.put("job_id", String.valueOf(job_id));
        }
        // A rating of 0 or below is not sent, so the request carries no rating key rather than a
        // zero.
        if (rating > 0) {
            map.put("rating", String.valueOf(rating));
        }
        if (!TextUtils.isEmpty(rating_content)) {
            map.put("rating_content", rating_content);
        }

        // TextUtils.isEmpty treats null and "" alike, so an unset period id leaves the key out;
        // the value is held in mPeriodId but sent under period_id.
        if (!TextUtils.isEmpty(mPeriodId)) {
            map.put("period_id", mPeriodId);
        }

        return mapAdd_x_signature(map);
    }

    public int getJob_id() {
        return job_id;
    }

    public int getRating() {
        return rating;
    }

    public String getRating_content() {
        return rating_content;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setPeriodId(String periodId) {
        mPeriodId = periodId;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRating_content(String rating_content) {
        this.rating_content = rating_content;
    }
}
