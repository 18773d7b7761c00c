/*
 * Builds signed parameters for a project node: pro_id, id, due_date, assigned_uid and title are
 * each added when non-empty. assigned_uid stays a single string, so joining several ids is the
 * caller's job.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class ProcessBody extends UserBody {

    public String due_date; // 截至日期
    public String assigned_uid;//    (str)用户ID集合（多个用|分隔）
    public String title; // (str)节点标题
    public String pro_id; // (str)项目ID
    public String id;


    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(pro_id)) {
            map.put("pro_id", "" + pro_id);
        }
        if (!TextUtils.isEmpty(id)) {
            map.put("id", "" + id);
        }
        if (!TextUtils.isEmpty(due_date)) {
            map.put("due_date", "" + due_date);
        }
        if (!TextUtils.isEmpty(assigned_uid)) {
            map.put("assigned_uid", "" + assigned_uid);
        }
        if (!TextUtils.isEmpty(title)) {
            map.put("title", "" + title);
        }
        return mapAddAuthCode(map);
    }
}
