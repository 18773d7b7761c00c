/*
 * Sends an immediate booking. After super.getMap(), each of the twelve string fields is added
 * under its own name when non-empty, and the map is returned through mapAdd_x_signature.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

/**
 * @交易
 * @立即预约
 */
public class HireAppointRequest extends UserRequest {
    public String developer_uid;
    public String month;
    public String days;
    public String hours;
    public String work_time_type;  //0，联系对方确定时间   1、全职   2、兼职
    public String work_area;  //0，联系对方确定办公地点  1、开发者短期驻场   2、雇主提供办公场所
    public String province_id;
    public String city_id;
    public String free_work_type;  //远程交付类型   1、给开发者远程验收   2、只在开发者本地交付
    public String description;
    public String daily_price;  //可约天单价
    public String conversion_type;  //转换方式  0、主动转换  1、协商转换
    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if(!TextUtils.isEmpty( developer_uid)) {
            map.put("developer_uid", developer_uid);
        }

        if(!TextUtils.isEmpty(month)) {
            map.put("month", month);
        }

        if(!TextUtils.isEmpty( days)) {
            map.put( "days",  days);
        }

        if(!TextUtils.isEmpty( hours)) {
            map.put( "hours",  hours);
        }

        // Coded option fields such as work_time_type and work_area are passed as their digit
        // strings. The check is only isEmpty, and "0" is non-empty, so the contact-to-decide
        // option of 0 is still sent.
        if(!TextUtils.isEmpty( work_time_type)) {
            map.put( "work_time_type",  work_time_type);
        }

        if(!TextUtils.isEmpty( work_area)) {
            map.put( "work_area",  work_area);
        }

        // province_id and city_id are checked separately, so either one can be sent without the
        // other.
        if(!TextUtils.isEmpty( province_id)) {
            map.put( "province_id",  province_id);
        }

        if(!TextUtils.isEmpty( city_id)) {
            map.put( "city_id",  city_id);
        }

        if(!TextUtils.isEmpty( free_work_type)) {
            map.put( "free_work_type",  free_work_type);
        }

        if(!TextUtils.isEmpty( description)) {
            map.put( "description",  description);
        }

        // daily_price is forwarded as text exactly as set; no number formatting happens here.
        if(!TextUtils.isEmpty( daily_price)) {
            map.put( "daily_price",  daily_price);
        }

        if (!TextUtils.isEmpty(conversion_type)) {
            map.put("conversion_type",  conversion_type);
        }


        return mapAdd_x_signature(map);
    }
}
