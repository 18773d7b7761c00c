/*
 * Fetches a user's rating list without calling super.getMap; uid goes out under the key "user_id".
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class UserRatingGetListRequest extends BaseRequest {

    public String uid;
    public int page;
    public int page_size;
    public int type; // 1: 开发者需求 2: 开发者的服务 3: 管家的需求 4: 管家的服务

    public Map<String, String> getMap() {
        if (!TextUtils.isEmpty(uid))
            map.put("user_id", uid);
        if (page != 0)
            map.put("page", page + "");
        // type is sent even at its default 0, which matches none of the four listed kinds.
        map.put("type", type + "");
        if (page_size != 0)
            map.put("page_size", page_size + "");
        return mapAdd_x_signature(map);
    }

}
