/*
 * Adds the name, register number, phone and member_roles to the map after super.getMap(), each
 * only when non-empty, then passes the map through mapAdd_x_signature.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

/**
 * register_number : 910020xxx
 * member_roles : 1:4,2:3,3:2
 */
public class CompanyDataRequest extends UserRequest {
    public String name;
    public String register_number;
    public String phone;
    public String member_roles;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if(!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }

        if(!TextUtils.isEmpty(register_number)) {
            map.put("register_number", register_number);
        }

        if(!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }

        // member_roles is sent as one preformatted string, as in the 1:4,2:3,3:2 form from the
        // class note; nothing here splits or checks it.
        if(!TextUtils.isEmpty(member_roles)) {
            map.put("member_roles", member_roles);
        }

        return mapAdd_x_signature(map);
    }
}
