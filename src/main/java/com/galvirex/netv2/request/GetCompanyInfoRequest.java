/*
 * Adds company_id to the map after super.getMap() when it is non-empty and returns
 * mapAdd_x_signature's result.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class GetCompanyInfoRequest extends UserRequest {
    public String company_id;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if(!TextUtils.isEmpty(company_id)) {
            map.put("company_id", company_id);
        }

        return mapAdd_x_signature(map);
    }
}
