/*
 * Builds parameters for a third-party login on BaseRequest rather than BaseBody and finishes with
 * mapAdd_x_signature instead of mapAddAuthCode; each token is added only when non-empty.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import com.galvirex.netv2.request.BaseRequest;

import java.util.Map;

public class OpenLoginBody extends BaseRequest {


    public String weibo_token;
    public String weixin_code;
    public String openType;// qq , wx , wb

    @Override
    public Map<String, String> getMap() {


        super.getMap();

        if (!TextUtils.isEmpty(weibo_token)) {
            map.put("weibo_token", weibo_token);
        }

        if (!TextUtils.isEmpty(weixin_code)) {
            map.put("weixin_code", weixin_code);
        }

        // The openType field is sent under the key open_type.
        if (!TextUtils.isEmpty(openType)) {
            map.put("open_type", openType);
        }
        return mapAdd_x_signature(map);

    }

}
