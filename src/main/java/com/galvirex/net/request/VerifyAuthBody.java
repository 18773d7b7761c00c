/*
 * Request body for verification details. Each non-empty field is put into the inherited map, and
 * the result passes through mapAdd_x_signature.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

public class VerifyAuthBody extends UserRequest {
    /**
     * Sent under the lowercase key realname, which differs from the field name.
     */
    public String realName;
    public String alipay;
    public String mobile;
    public String email;
    public String id_card_no;
    /**
     * Like work_identity_images, this is a single string placed in the map unchanged, and no list
     * joining happens here.
     */
    public String id_card_images;
    public String weixin;
    public String qq;
    public String work_identity_images;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(realName)) {
            // Values are put directly without string concatenation, so the map holds the same
            // String instances as the fields.
            map.put("realname", realName);
        }
        if (!TextUtils.isEmpty(alipay)) {
            map.put("alipay", alipay);
        }
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        if (!TextUtils.isEmpty(id_card_no)) {
            map.put("id_card_no", id_card_no);
        }
        if (!TextUtils.isEmpty(id_card_images)) {
            map.put("id_card_images", id_card_images);
        }
        if (!TextUtils.isEmpty(weixin)) {
            map.put("weixin", weixin);
        }
        if (!TextUtils.isEmpty(qq)) {
            map.put("qq", qq);
        }
        if (!TextUtils.isEmpty(work_identity_images)) {
            map.put("work_identity_images", work_identity_images);
        }
        return mapAdd_x_signature(map);
    }
}
