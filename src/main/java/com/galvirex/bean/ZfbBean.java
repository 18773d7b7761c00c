package com.galvirex.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The real-name check state (uapi/user/realName/check): is_face 1 once the face check passed,
 * type 1 verified, 4 being checked.
 */
public class ZfbBean {
    private int is_face;
    private int type;

    public static ZfbBean fromData(JsonElement data) {
        return new Gson().fromJson(data, ZfbBean.class);
    }

    public int getIs_face() {
        return is_face;
    }

    public int getType() {
        return type;
    }
}
