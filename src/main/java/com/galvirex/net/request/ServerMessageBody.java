/*
 * Request body tied to the account id given to the constructor, with optional lastID and p values.
 * The map is passed through mapAdd_x_signature instead of mapAddAuthCode.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class ServerMessageBody extends UserRequest {
    public String systemMessageUserID;  // 系统账号的userId
    public String lastID;
    public int p;

    /**
     * A null or empty id given here keeps systemMessageUserID out of the map.
     */
    public ServerMessageBody(String systemMessageUserId) {
        this.systemMessageUserID = systemMessageUserId;
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(lastID)) {
            map.put("lastID", lastID);
        }
        if (!TextUtils.isEmpty(systemMessageUserID)) {
            map.put("systemMessageUserID", systemMessageUserID);
        }
        // 0 means unset, so p is sent only for a paged list.
        if (p != 0) {
            map.put("p", "" + p);
        }
        return mapAdd_x_signature(map);
    }
}
