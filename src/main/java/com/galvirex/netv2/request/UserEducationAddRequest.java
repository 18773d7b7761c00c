/*
 * Builds the add-education request. Optional text fields go in only when non-empty. end_time,
 * diploma_photo and diploma_url are always present and fall back to "", so their keys are sent
 * even when blank.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

/**
 * 添加教育经历
 */
public class UserEducationAddRequest extends UserRequest {


    public String start_time;    //    开始日期，精确到天
    public String end_time;    //    结束日期，精确到天（若无则传空字符串）
    public String university;    //    院校名称（必要字段，最大长度128）
    public String major;    //    专业（必要字段，最大长度128）
    public String education_background;    //    学历（必要字段）
    public String description;    //    专业描述（必要字段，最大长度128）
    public String diplomaPhoto;    //    学历证书照片
    public String diplomaUrl;    //    链接（选填，最大长度128）

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(start_time))
            map.put("start_time", start_time);

        // A null or empty end_time, or the literal "至今", becomes "", so "至今" is never sent as a
        // date.
        if (!TextUtils.isEmpty(end_time)&&!TextUtils.equals("至今",end_time)) {
            map.put("end_time", end_time);
        }else {
            map.put("end_time", "");
        }

        if (!TextUtils.isEmpty(university))
            map.put("university", university);

        if (!TextUtils.isEmpty(major))
            map.put("major", major);

        if (!TextUtils.isEmpty(education_background))
            map.put("education_background", education_background);

        if (!TextUtils.isEmpty(description))
            map.put("description", description);

        // A null photo or link is sent as "" instead of leaving the key out.
        map.put("diploma_photo", diplomaPhoto == null ? "" : diplomaPhoto);

        map.put("diploma_url", diplomaUrl == null ? "" : diplomaUrl);

        return mapAdd_x_signature(map);
    }

}
