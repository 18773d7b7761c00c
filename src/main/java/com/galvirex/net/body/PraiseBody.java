/*
 * Builds signed like parameters on BaseBody directly. The uid and touid strings are added when
 * non-empty and p when non-zero.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class PraiseBody extends BaseBody {
    public String uid;//uid(str)
    public String touid;//    (str)父uid(父uid为空时不传或者传递空字符串)

    public int p;//(int)工作经历 工作描述ID，根据此字段判断是属于哪条工作经历（如果点赞的是工作描述，必须要带上此字段）

    public String way;//点赞方式（1：工作经历点赞  2：工作描述点赞  3：自我评价点赞  4：作品点赞  5：职业名片点赞）

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", "" + uid);
        }
        if (!TextUtils.isEmpty(touid)) {
            map.put("touid", "" + touid);
        }
        if (p != 0) {
            map.put("p", "" + p);
        }
        // Unlike the other fields, way is put without a check, so every request built here carries
        // a way entry.
        map.put("way", "" + way);
        return mapAddAuthCode(map);
    }
}
