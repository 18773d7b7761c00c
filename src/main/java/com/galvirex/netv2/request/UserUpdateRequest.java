/*
 * Turns a profile edit into request parameters. getMap first lets the parent fill its inherited
 * map. It then copies each String field that is neither null nor empty under a key equal to the
 * field's name, and adds workHourPerWeek under "work_time_per_week" only when it is above zero. As
 * the last step it passes the map to mapAdd_x_signature. Callers therefore set only the fields
 * they want sent, and any field left null or "" is absent from the map, so one class serves many
 * partial profile updates.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

/**
 * 个人信息更新请求
 */
public class UserUpdateRequest extends UserRequest {

    /**
     * Every String field here is public, has no setter and is sent only when TextUtils.isEmpty
     * returns false. Each map key is a separate literal in getMap, so renaming a field does not
     * rename the key it is sent under.
     */
    public String nickname; //昵称
    public String sex; //性别
    public String company; //公司
    public String title; //职位
    public String city_op; //所在城市
    public String province_op; //所在省份
    public String occupation_op;
    public String mobile; //手机号
    public String weixin; //微信:
    public String weibo; //微博:
    public String email; //邮箱:
    public String qq; //qq:
    public String work_time; //开始工作时间
    public String work_year_op; //工作年限
    public String work_time_op; //每周工作时间
    public String work_identity_images; // 身份认证申请照片
    public String type;
    public String work_area; //出差偏好
    public String work_remote; //远程工作身份偏好
    public String full_time_status; //全职职业身份偏好
    public String work_price; //生活费
    public String alipay; //支付宝
    public String login_mobile; //登录手机号码
    /**
     * auth_code and login_mobile are copied independently; nothing here requires one when the
     * other is set.
     */
    public String auth_code; //验证码
    public String work_status; //工作状态
    public String industry_id; //行业Id
    public String work_option;
    public String user_from;
    public String user_identity;
    public String city_op_id;// 城市ID
    public String province_op_id; //省份ID
    public String district_op;
    public String direction_op;
    /**
     * Sent under the camel-case key "wechatMessageNotice", unlike the snake_case keys of most
     * other fields.
     */
    public String wechatMessageNotice;//修改微信通知
    /**
     * token and lang are copied like any other field after the parent's getMap has run, so a
     * non-empty value here replaces any same-named key the parent put.
     */
    public String token;
    public String lang;

    public String city_op_name;// 城市名称
    public String province_op_name; //省份名称
    public String district_op_name; //地区名称
    public String district_op_id; //地区ID
    public String realname; //真实姓名
    public String id_card_no; //身份证号
    public String id_card_images; //身份证正反面照片，逗号分隔

    /**
     * An int cannot be null, so 0, its default, means not set. A value of 40 is sent as "40" under
     * work_time_per_week, while 0 or a negative value sends nothing. It is separate from the
     * String work_time_op.
     */
    public int workHourPerWeek;

    @Override
    public Map<String, String> getMap() {
        // Its return value is ignored. The call matters because it fills the inherited map that
        // every put below writes into, and running it first lets these fields override keys it
        // set.
        super.getMap();
        if (!TextUtils.isEmpty(nickname)) {
            // Prefixing "" yields the same text; it cannot produce "null" because the isEmpty
            // check has already excluded null.
            map.put("nickname", "" + nickname);
        }
        if (!TextUtils.isEmpty(work_identity_images)) {
            map.put("work_identity_images", "" + work_identity_images);
        }
        if (!TextUtils.isEmpty(company)) {
            map.put("company", "" + company);
        }
        if (!TextUtils.isEmpty(title)) {
            map.put("title", "" + title);
        }
        if (!TextUtils.isEmpty(user_from)) {
            map.put("user_from", user_from);
        }
        if (!TextUtils.isEmpty(user_identity)) {
            map.put("user_identity", user_identity);
        }
        if (!TextUtils.isEmpty(city_op)) {
            map.put("city_op", "" + city_op);
        }
        if (!TextUtils.isEmpty(province_op)) {
            map.put("province_op", "" + province_op);
        }
        if (!TextUtils.isEmpty(occupation_op)) {
            map.put("occupation_op", "" + occupation_op);
        }
        if (!TextUtils.isEmpty(district_op)) {
            map.put("district_op", "" + district_op);
        }
        if (!TextUtils.isEmpty(direction_op)) {
            map.put("direction_op", "" + direction_op);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", "" + type);
        }
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex", "" + sex);
        }
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", "" + mobile);
        }
        if (!TextUtils.isEmpty(weixin)) {
            map.put("weixin", "" + weixin);
        }
        if (!TextUtils.isEmpty(weibo)) {
            map.put("weibo", "" + weibo);
        }
        if (!TextUtils.isEmpty(email)) {
            map.put("email", "" + email);
        }
        if (!TextUtils.isEmpty(qq)) {
            map.put("qq", "" + qq);
        }
        if (!TextUtils.isEmpty(work_time)) {
            map.put("work_time", "" + work_time);
        }
        if (!TextUtils.isEmpty(work_year_op)) {
            map.put("work_year_op", "" + work_year_op);
        }
        if (!TextUtils.isEmpty(work_time_op)) {
            map.put("work_time_op", "" + work_time_op);
        }
        if (!TextUtils.isEmpty(work_area)) {
            map.put("work_area", "" + work_area);
        }
        if (!TextUtils.isEmpty(work_remote)) {
            map.put("work_remote", "" + work_remote);
        }
        if (!TextUtils.isEmpty(full_time_status)) {
            map.put("full_time_status", "" + full_time_status);
        }
        if (!TextUtils.isEmpty(work_price)) {
            map.put("work_price", "" + work_price);
        }
        if (!TextUtils.isEmpty(alipay)) {
            map.put("alipay", "" + alipay);
        }
        if (!TextUtils.isEmpty(login_mobile)) {
            map.put("login_mobile", "" + login_mobile);
        }
        if (!TextUtils.isEmpty(auth_code)) {
            map.put("auth_code", "" + auth_code);
        }
        if (!TextUtils.isEmpty(login_mobile)) {
            map.put("login_mobile", "" + login_mobile);
        }
        if (!TextUtils.isEmpty(work_status)) {
            map.put("work_status", "" + work_status);
        }
        if (!TextUtils.isEmpty(industry_id)) {
            map.put("industry_id", "" + industry_id);
        }
        if (!TextUtils.isEmpty(work_option)) {
            map.put("work_option", "" + work_option);
        }
        if (!TextUtils.isEmpty(city_op_id)) {
            map.put("city_op_id", city_op_id);
        }
        if (!TextUtils.isEmpty(province_op_id)) {
            map.put("province_op_id", province_op_id);
        }
        if (!TextUtils.isEmpty(district_op_name)) {
            map.put("district_op_name", district_op_name);
        }
        if (!TextUtils.isEmpty(district_op_id)) {
            map.put("district_op_id", district_op_id);
        }
        if (!TextUtils.isEmpty(realname)) {
            map.put("realname", realname);
        }
        if (!TextUtils.isEmpty(id_card_no)) {
            map.put("id_card_no", id_card_no);
        }
        if (!TextUtils.isEmpty(id_card_images)) {
            map.put("id_card_images", id_card_images);
        }
        if (!TextUtils.isEmpty(city_op_name)) {
            map.put("city_op_name", city_op_name);
        }
        if (!TextUtils.isEmpty(province_op_name)) {
            map.put("province_op_name", province_op_name);
        }
        if (workHourPerWeek > 0) {
            map.put("work_time_per_week", String.valueOf(workHourPerWeek));
        }
        if (!TextUtils.isEmpty(wechatMessageNotice)) {
            map.put("wechatMessageNotice", wechatMessageNotice);
        }

        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        if (!TextUtils.isEmpty(lang)) {
            map.put("lang", lang);
        }
        // The map is complete only here, so mapAdd_x_signature sees every key added above;
        // whatever it returns is what callers receive.
        return mapAdd_x_signature(map);
    }
}
