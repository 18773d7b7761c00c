/*
 * Builds a post map over UserBody's credentials: at-users, media urls and text are added when
 * non-empty, and a from key is added every time.
 */
package com.galvirex.net.request;

import android.os.Build;
import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class CircleBody extends UserBody {
    public String textareacontent;//发表的内容
    public String imageurls;//图片
    public String videourl;//视频
    public String atusers;//@用户
    public String from;//来源

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(atusers)) {
            map.put("atusers", "" + atusers);
        }
        // 来源固定为设备型号
        map.put("from", "" + Build.MODEL);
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
