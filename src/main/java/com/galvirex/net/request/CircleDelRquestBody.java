/*
 * Sends delrecord, delcomment or both over UserBody's credentials. Any id that is null or empty is
 * left out, so setting only delcomment sends just that key.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class CircleDelRquestBody extends UserBody {
    public String delrecord;//删除动态id
    public String delcomment;//删除评论id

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
