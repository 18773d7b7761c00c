/*
 * Builds signed parameters for a circle post. Each of the five text fields goes into the map only
 * when non-empty, so an unset field is absent rather than blank. The parent's interim authcode is
 * dropped and replaced once all fields are in.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class CircleBody extends UserBody {

    public String atusers;//@用户组 多个用空格隔开//uids
    public String from;
    public String imageurls;//上传的图片 多个用空格隔开//fids
    public String videourl;//上传的视频//vid
    public String textareacontent;//圈子内容

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(atusers)) {
            map.put("atusers", "" + atusers);
        }
        if (!TextUtils.isEmpty(from)) {
            map.put("from", "" + from);
        }
        if (!TextUtils.isEmpty(imageurls)) {
            map.put("imageurls", "" + imageurls);
        }
        if (!TextUtils.isEmpty(videourl)) {
            map.put("videourl", "" + videourl);
        }
        if (!TextUtils.isEmpty(textareacontent)) {
            map.put("textareacontent", "" + textareacontent);
        }
        return mapAddAuthCode(map);
    }
}
