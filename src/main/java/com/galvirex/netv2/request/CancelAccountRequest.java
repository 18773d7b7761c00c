/*
 * Keeps the three values given to the constructor. After super.getMap(), it adds each non-empty
 * one to the map before returning mapAdd_x_signature's result.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class CancelAccountRequest extends UserRequest {
    public String uid;
    public String reason;
    public String contact;

    public CancelAccountRequest(String uid, String reason, String contact) {
        this.uid = uid;
        this.reason = reason;
        this.contact = contact;
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        // The "" + prefix changes nothing here, because the value is already a non-empty String.
        if(!TextUtils.isEmpty(uid)) {
            map.put("uid", "" + uid);
        }

        if(!TextUtils.isEmpty(reason)) {
            map.put("reason", "" + reason );
        }

        if(!TextUtils.isEmpty(contact)) {
            map.put("contact", "" + contact);
        }

        return mapAdd_x_signature(map);
    }
}
