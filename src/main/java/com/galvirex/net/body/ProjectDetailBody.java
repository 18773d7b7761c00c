/*
 * Adds a project id and optional review fields; text fields are skipped when empty and star is
 * skipped when 0, so a star rating of 0 is never sent.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class ProjectDetailBody extends UserBody {
    public String pro_id;
    // 评价
    public String reason;
    public String comment;
    public int star;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(pro_id)) {
            map.put("pro_id", "" + pro_id);
        }

        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", "" + reason);
        }

        if (!TextUtils.isEmpty(comment)) {
            map.put("comment", "" + comment);
        }
        if (star != 0) {
            map.put("star", "" + star);
        }
        return mapAddAuthCode(map);
    }
}
