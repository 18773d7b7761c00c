/*
 * Sends a project ID with an optional reason, comment, star rating and tax acceptance flag, all
 * added after super.getMap() and passed through mapAdd_x_signature.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class ProjectDetailRequest extends UserRequest {
    public String pro_id;
    public String reason;
    public String comment;
    public int star;
    public int accept_tax;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if(!TextUtils.isEmpty(pro_id)) {
            map.put("pro_id", "" + pro_id);
        }

        if(!TextUtils.isEmpty(reason)) {
            map.put("reason", "" + reason);
        }

        if(!TextUtils.isEmpty(comment)) {
            map.put("comment", "" + comment);
        }

        // star and accept_tax are ints where 0 means unset, so a star of 4 sends "4" but a star of
        // 0 sends nothing.
        if(0 != star) {
            map.put("star", "" + star);
        }

        if (0 != accept_tax) {
            map.put("accept_tax", String.valueOf(accept_tax));
        }

        return mapAdd_x_signature(map);
    }
}
