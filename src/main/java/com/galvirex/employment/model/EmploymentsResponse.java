/*
 * Gson-mapped list page of postings under the JSON key "list", plus daily counters and a nested
 * limit config.
 */
package com.galvirex.employment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmploymentsResponse {

    @SerializedName("list")
    public List<Employment> employments;
    public int today_num;
    public int vip_num;
    public Config config;

    public class Config implements Serializable {
        public int day_num;
        public int vip_day_num;
    }
}
