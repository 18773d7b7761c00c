/*
 * Same credential merge as UserBody: the stored uid and getPassword_md5 value go in first and
 * explicit uid and pass override them, but mapAddAuthCode2 finishes the map.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;

import java.util.Map;

public class UserBody2 extends BaseBody {

    public String uid;
    public String pass;

    @Override
    public Map<String, String> getMap() {

        super.getMap();
        User user = UserPref.readUserInfo();
        if (user != null) {
            map.put("uid", "" + user.getUid());
            map.put("pass", PrefsHelper.getConfig().getPassword_md5());
        }
        // These are checked after the stored values, so a non-empty field always wins.
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        if (!TextUtils.isEmpty(pass)) {
            map.put("pass", pass);
        }
        return mapAddAuthCode2(map);
    }
}
