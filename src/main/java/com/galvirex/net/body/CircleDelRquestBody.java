/*
 * Carries the id of a circle record to delete, the id of a comment to delete, or both; each is
 * added only when non-empty before the map is re-signed.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class CircleDelRquestBody extends UserBody {


    public String delrecord;//删除圈子id
    public String delcomment;//删除评论的id

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(delrecord)) {
            map.put("delrecord", "" + delrecord);
        }
        if (!TextUtils.isEmpty(delcomment)) {
            map.put("delcomment", "" + delcomment);
        }
        return mapAddAuthCode(map);
    }
}
