/*
 * Base for requests that need the caller's identity: the stored user's uid and the getPassword_md5
 * value from PrefsHelper's config go in first, and explicit uid or pass fields then override them.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;

import java.util.Map;

public class UserBody extends BaseBody {

    public String uid;
    public String pass;

    @Override
    public Map<String, String> getMap() {

        super.getMap();
        // With no stored user, only the explicit fields can supply uid and pass.
        User user = UserPref.readUserInfo();
        if (user != null) {
            map.put("uid", "" + user.getUid());
            map.put("pass", PrefsHelper.getConfig().getPassword_md5());
        }
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        if (!TextUtils.isEmpty(pass)) {
            map.put("pass", pass);
        }
        return mapAddAuthCode(map);
    }
}
