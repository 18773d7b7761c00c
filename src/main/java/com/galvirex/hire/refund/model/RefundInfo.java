/*
 * Gson-mapped refund result holding a detail text, the refund method name, and the company and
 * developer amounts as strings.
 */
package com.galvirex.hire.refund.model;

import com.google.gson.annotations.SerializedName;

public class RefundInfo {
    public String detail;

    @SerializedName("refund_way_name")
    public String refundWayName;

    @SerializedName("company_get_num")
    public String companyMoney;

    @SerializedName("developer_get_num")
    public String developerMoney;
}
