/*
 * Request body for updating a user's profile. getMap adds each non-empty string field under its
 * own name, adds the date parts only when non-zero and sex only when it is not -1, then returns
 * the inherited map passed through mapAddAuthCode.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class SavePersonInfoBody extends UserBody {

    /**
     * 简介
     */
    public String introduction;

    /**
     * 编辑字段
     */
    // 真实姓名
    public String realname;
    // 全职 or 兼职
    public String work_time;
    //身份证号码
    public String id_card_no;
    // 手机号码
    public String mobile;
    //微信号
    public String weixin;
    // 城市
    public String city;
    // 个人qq,
    public String qq;
    // 微博
    public String weibo;
    // 省份
    public String province;
    // 出生年
    public int year;
    // 出生月
    public int month;
    // 出生日
    public int day;

    // 男 or 女
    public int sex = -1;

    public String occupation; // 职业
    public String direction;   // 方向
    public String nickname; //修改用户名
    /**
     * Sent under login_mobile, separately from mobile, and either one can be set without the
     * other.
     */
    public String login_mobile;

    @Override
    public Map<String, String> getMap() {
        // The return value is unused, and every entry below goes into the inherited map field.
        super.getMap();
        if (!TextUtils.isEmpty(introduction)) {
            map.put("introduction", "" + introduction);
        }

        if (!TextUtils.isEmpty(work_time)) {
            map.put("work_time", "" + work_time);
        }

        if (!TextUtils.isEmpty(id_card_no)) {
            map.put("id_card_no", "" + id_card_no);
        }

        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", "" + mobile);
        }

        if (!TextUtils.isEmpty(occupation)) {
            map.put("occupation", "" + occupation);
        }

        if (!TextUtils.isEmpty(direction)) {
            map.put("direction", "" + direction);
        }

        if (!TextUtils.isEmpty(city)) {
            map.put("city", "" + city);
        }

        if (!TextUtils.isEmpty(nickname)) {
            map.put("nickname", "" + nickname);
        }

        if (!TextUtils.isEmpty(login_mobile)) {
            map.put("login_mobile", "" + login_mobile);
        }

        if (!TextUtils.isEmpty(realname)) {
            map.put("realname", "" + realname);
        }
        if (!TextUtils.isEmpty(weixin)) {
            map.put("weixin", "" + weixin);
        }
        if (!TextUtils.isEmpty(qq)) {
            map.put("qq", "" + qq);
        }
        if (!TextUtils.isEmpty(weibo)) {
            map.put("weibo", "" + weibo);
        }
        if (!TextUtils.isEmpty(province)) {
            map.put("province", "" + province);
        }
        // Zero is the int default, so an unset year, month or day is left out. Each part is
        // checked on its own, so month 3 with year 0 sends only month.
        if (year != 0) {
            map.put("year", "" + year);
        }

        if (month != 0) {
            map.put("month", "" + month);
        }

        if (day != 0) {
            map.put("day", "" + day);
        }

        // sex starts at -1 so that 0 can be sent as a real value, and -1 means unset, which sends
        // nothing.
        if (sex != -1) {
            map.put("sex", "" + sex);
        }

        return mapAddAuthCode(map);
    }

}
