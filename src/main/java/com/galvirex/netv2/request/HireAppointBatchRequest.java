/*
 * Sends a batch of availability settings. After super.getMap(), each of the twelve string fields
 * is copied under a key equal to its field name, as long as it is neither null nor empty. The
 * filled map is then returned through mapAdd_x_signature.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

/**
 * @交易
 * @设置可约时间
 */
public class HireAppointBatchRequest extends UserRequest {
    public String occupation_id;
    public String direction_id;
    public String days;
    public String hours;
    public String start_date;
    public String address;
    public String description;
    public String developer_fee_min;
    public String developer_fee_max;
    public String hire_function_ops;
    public String industry_id;
    public String hire_skills;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(occupation_id)) {
            map.put("occupation_id", occupation_id);
        }

        if (!TextUtils.isEmpty(direction_id)) {
            map.put("direction_id", direction_id);
        }

        if (!TextUtils.isEmpty(days)) {
            map.put("days", days);
        }

        if (!TextUtils.isEmpty(hours)) {
            map.put("hours", hours);
        }

        if (!TextUtils.isEmpty(start_date)) {
            map.put("start_date", start_date);
        }

        if (!TextUtils.isEmpty(address)) {
            map.put("address", address);
        }

        if (!TextUtils.isEmpty(description)) {
            map.put("description", description);
        }

        // The fee range is sent as two independent strings. Nothing here checks that min is below
        // max, and either bound may be sent on its own.
        if (!TextUtils.isEmpty(developer_fee_min)) {
            map.put("developer_fee_min", developer_fee_min);
        }

        if (!TextUtils.isEmpty(developer_fee_max)) {
            map.put("developer_fee_max", developer_fee_max);
        }

        // hire_function_ops and hire_skills are forwarded as single strings. getMap does no
        // formatting, so any list has to be joined into one string before it is set here.
        if (!TextUtils.isEmpty(hire_function_ops)) {
            map.put("hire_function_ops", hire_function_ops);
        }

        if (!TextUtils.isEmpty(industry_id)) {
            map.put("industry_id", industry_id);
        }

        if (!TextUtils.isEmpty(hire_skills)) {
            map.put("hire_skills", hire_skills);
        }


        return mapAdd_x_signature(map);
    }
}
