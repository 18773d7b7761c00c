package com.galvirex.netv2.request;

import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.Uid;
import com.galvirex.utils.StringUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * Base of the v2 request models: subclasses put their fields into map and finish with
 * mapAdd_x_signature(map). getMap sends the stored uid and password of a logged-in user.
 */
public class BaseRequest {
    public static final String KEY_X_SIGNATURE = "x_signature";

    public TreeMap<String, String> map = new TreeMap<String, String>();

    public Map<String, String> getMap() {
        Uid uid = UserPref.readUid();
        if (uid != null) {
            map.put("x_uid", uid.getUid() + "");
            map.put("x_password", PrefsHelper.getConfig().getPassword_md5());
        }
        return mapAdd_x_signature(map);
    }

    /**
     * Signs the parameters: x_signature = md5 of "key=value" pairs in key order, joined by "&".
     */
    public static Map<String, String> mapAdd_x_signature(TreeMap<String, String> map) {
        map.remove(KEY_X_SIGNATURE);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        map.put(KEY_X_SIGNATURE, StringUtil.getMD5(builder.toString()));
        return map;
    }
}
