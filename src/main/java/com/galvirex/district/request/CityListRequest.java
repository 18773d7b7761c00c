/*
 * Request parameters for loading the cities of one province, built from the inherited request map
 * with prov_id added when it is set.
 */
package com.galvirex.district.request;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class CityListRequest extends UserRequest {

    private String prov_id;

    @Override
    public Map<String, String> getMap() {
        // Called only for its effect on the inherited map field; the returned value is ignored and
        // map is used directly.
        super.getMap();


        // A null or empty prov_id leaves the key out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(prov_id)) {
            map.put("prov_id", prov_id);
        }
        return mapAdd_x_signature(map);
    }

    public String getProv_id() {
        return prov_id;
    }

    public void setProv_id(String prov_id) {
        this.prov_id = prov_id;
    }
}
