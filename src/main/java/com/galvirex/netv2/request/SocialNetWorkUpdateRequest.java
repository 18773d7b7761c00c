/*
 * Updates a user's social-network handles. Each handle field defaults to "" and is sent only when
 * set to a non-empty value, so untouched accounts are left out rather than sent as blanks.
 * show_repost is the exception: it defaults to "0" and is therefore sent on every call unless it
 * is set to "" or null.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class SocialNetWorkUpdateRequest extends UserRequest {

    public String csdn_user = "";
    public String wechat_user = "";
    public String juejin_user = "";
    public String github_user = "";
    public String zhihu_user = "";
    public String stackoverflow_user = "";
    public String dribbble_user = "";
    public String gitee_user = "";
    public String rss_user = "";
    public String zcool_user = "";
    /**
     * Set to "1" to show or "0" to hide; with the default, the key always goes out.
     */
    public String show_repost = "0";//是否展示到作品集左侧中（0=不展示，1=展示， 默认0）


    @Override
    public Map<String, String> getMap() {
        super.getMap();
        // Because a handle cleared to "" leaves its key out, this request never sends an empty
        // handle.
        if (!TextUtils.isEmpty(github_user))
            map.put("github_user", github_user + "");

        if (!TextUtils.isEmpty(zhihu_user))
            map.put("zhihu_user", zhihu_user + "");

        if (!TextUtils.isEmpty(stackoverflow_user))
            map.put("stackoverflow_user", stackoverflow_user + "");

        if (!TextUtils.isEmpty(dribbble_user))
            map.put("dribbble_user", dribbble_user + "");

        if (!TextUtils.isEmpty(juejin_user))
            map.put("juejin_user", juejin_user + "");

        if (!TextUtils.isEmpty(csdn_user))
            map.put("csdn_user", csdn_user + "");

        if (!TextUtils.isEmpty(wechat_user))
            map.put("wechat_user", wechat_user + "");

        if (!TextUtils.isEmpty(gitee_user))
            map.put("gitee_user", gitee_user + "");

        if (!TextUtils.isEmpty(rss_user))
            map.put("rss_user", rss_user + "");

        if (!TextUtils.isEmpty(zcool_user))
            map.put("zcool_user", zcool_user + "");

        if (!TextUtils.isEmpty(show_repost))
            map.put("show_repost", show_repost + "");

        return mapAdd_x_signature(map);
    }
}
