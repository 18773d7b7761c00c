/*
 * Builds signed parameters for a reply: sid, cid, toid and textareacontent are each added only
 * when non-empty.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class CommentBody extends UserBody {
    public String sid;//comment id
    public String cid;//是要回复的第cid层级CID
    public String textareacontent;///回复内容
    public String toid;//回复ID
    public String nickname;//@回复昵称

    /**
     * Keys are added in the order below, but the TreeMap keeps them sorted, so insertion order
     * changes neither the map nor the signature.
     */
    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(sid)) {
            map.put("sid", "" + sid);
        }
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", "" + cid);
        }
        if (!TextUtils.isEmpty(toid)) {
            map.put("toid", "" + toid);
        }
        if (!TextUtils.isEmpty(textareacontent)) {
            map.put("textareacontent", "" + textareacontent);
        }
        return mapAddAuthCode(map);
    }
}
