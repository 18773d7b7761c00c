/*
 * Adds the company ID and up to six section values to the request map after super.getMap(),
 * skipping any that are null or empty, and returns mapAdd_x_signature's result.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class CompanyInfoRequest extends UserRequest {
    public String company_id;
    public String base;
    public String progress;
    public String media_report;
    public String product;
    public String member;
    public String skip_overall_validation;


    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(company_id)) {
            map.put("company_id", company_id);
        }

        if (!TextUtils.isEmpty(base)) {
            map.put("base", base);
        }

        if (!TextUtils.isEmpty(progress)) {
            map.put("progress", progress);
        }

        if (!TextUtils.isEmpty(media_report)) {
            map.put("media_report", media_report);
        }

        if (!TextUtils.isEmpty(product)) {
            map.put("product", product);
        }

        if (!TextUtils.isEmpty(member)) {
            map.put("member", member);
        }

        // skip_overall_validation is a string flag passed on unchanged; leaving it null leaves the
        // key out entirely instead of sending a default.
        if (!TextUtils.isEmpty( skip_overall_validation)) {
            map.put( "skip_overall_validation",  skip_overall_validation);
        }

        return  mapAdd_x_signature(map);
    }
}
