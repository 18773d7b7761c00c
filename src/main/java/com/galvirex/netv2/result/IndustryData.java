/*
 * Holds an industry list and its version string with plain accessors; getIndustry_data returns the
 * stored list itself, so a caller's edits change this object.
 */
package com.galvirex.netv2.result;

import com.galvirex.modelv2.Industry;

import java.util.List;

public class IndustryData{
    String version;
    List<Industry> industry_data;

    public List<Industry> getIndustry_data() {
        return industry_data;
    }

    public String getVersion() {
        return version;
    }

    public void setIndustry_data(List<Industry> industry_data) {
        this.industry_data = industry_data;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
