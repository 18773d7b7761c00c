/*
 * Builds the signed parameter map for a salary query from match_directions, match_skills and
 * work_hours. getMap adds each value only when it is set, then hands the finished map to
 * mapAdd_x_signature.
 */
package com.galvirex.cloud.request;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class CloudSalaryRequest extends UserRequest {

    private String match_directions;
    private String match_skills;
    private int work_hours;

    public CloudSalaryRequest() {
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        // Both match strings are forwarded unchanged; null and empty are both treated as unset.
        if (!TextUtils.isEmpty(match_directions)) {
            map.put("match_directions", match_directions);
        }
        if (!TextUtils.isEmpty(match_skills)) {
            map.put("match_skills", match_skills);
        }
        // work_hours of 0 or less is omitted, so a query with no hours set carries no work_hours
        // key.
        if (work_hours > 0) {
            map.put("work_hours", String.valueOf(work_hours));
        }
        return mapAdd_x_signature(map);
    }

    public String getMatch_directions() {
        return match_directions;
    }

    public String getMatch_skills() {
        return match_skills;
    }

    public int getWork_hours() {
        return work_hours;
    }

    public void setMatch_directions(String match_directions) {
        this.match_directions = match_directions;
    }

    public void setMatch_skills(String match_skills) {
        this.match_skills = match_skills;
    }

    public void setWork_hours(int work_hours) {
        this.work_hours = work_hours;
    }
}
