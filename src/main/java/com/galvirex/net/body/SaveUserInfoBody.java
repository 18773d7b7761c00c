/*
 * Builds a profile-update map on top of UserBody's credentials: text fields are sent when
 * non-empty, and the numeric ids when non-zero.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class SaveUserInfoBody extends UserBody {
    public String introduction;
    public String mobile;
    public String usertype;
    /**
     * Zero means unset for occupation, direction and city, so an id of 0 can never be sent; for
     * example, city = 0 leaves the city key out.
     */
    public int occupation;
    public int direction;
    public int city;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(introduction)) {
            map.put("introduction", "" + introduction);
        }
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", "" + mobile);
        }
        if (occupation != 0) {
            map.put("occupation", "" + occupation);
        }
        if (direction != 0) {
            map.put("direction", "" + direction);
        }
        if (city != 0) {
            map.put("city", "" + city);
        }
        if (occupation != 0) {
            map.put("occupation", "" + occupation);
        }
        if (!TextUtils.isEmpty(usertype)) {
            map.put("usertype", "" + usertype);
        }
        return mapAddAuthCode(map);
    }

}
