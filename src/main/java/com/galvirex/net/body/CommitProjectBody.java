/*
 * Submits work content for a project: pro_id, com_content, com_id and hire_id are each added when
 * non-empty, and the map is re-signed. Sorted, the keys run com_content, com_id, hire_id, pro_id.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class CommitProjectBody extends UserBody {
    public String pro_id;//      (str)项目ID
    public String com_content;//工作内容
    public String com_id;//(str)评论ID
    public String hire_id;//(str)甲方id

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(pro_id)) {
            map.put("pro_id", "" + pro_id);
        }
        if (!TextUtils.isEmpty(com_content)) {
            map.put("com_content", "" + com_content);
        }
        if (!TextUtils.isEmpty(com_id)) {
            map.put("com_id", "" + com_id);
        }
        if (!TextUtils.isEmpty(hire_id)) {
            map.put("hire_id", "" + hire_id);
        }
        return mapAddAuthCode(map);
    }
}
