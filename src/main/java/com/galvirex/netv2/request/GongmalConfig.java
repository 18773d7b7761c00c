/*
 * Holds a fee and tax configuration that Gson fills from JSON using the SerializedName keys, with
 * two helpers that derive values from it.
 */
package com.galvirex.netv2.request;

import com.google.gson.annotations.SerializedName;

/**
 * 子项目用户服务费配置
 */

public class GongmalConfig {

    /**
     * job_force_tax_auth : 0
     * project_force_tax_auth : 0
     * person_tax_rate : 0
     * person_tax_service_rate : 0
     * tax_rate : 0
     * platform_service_fee_rate : 0.1
     * project_invoice : 0
     * is_open : 0
     */

    @SerializedName("job_force_tax_auth")
    public int cloudJobForceTaxAuth;
    @SerializedName("project_force_tax_auth")
    public int projectForceTaxAuth;
    @SerializedName("person_tax_rate")
    public double personTaxRate;
    @SerializedName("person_tax_service_rate")
    public double personTaxServiceRate;
    @SerializedName("tax_rate")
    public double taxRate;
    @SerializedName("platform_service_fee_rate")
    public double platformServiceFeeRate;
    @SerializedName("project_invoice")
    public int forceNeedInvoice;
    @SerializedName("is_open")
    public int openStatus;

    /**
     * 总共的个人税和个人服务费
     */
    public double getTotalPersonalTaxFeeRate() {
        // Adds the two personal rates; for example, personTaxRate 0.5 and personTaxServiceRate
        // 0.25 give 0.75.
        return personTaxRate + personTaxServiceRate;
    }

    /**
     * 是否为公猫模式  1 表示开启公猫
     *
     * @return 是否公猫模式
     */
    public boolean isOpen() {
        // Only an is_open value of exactly 1 counts as open. A value of 0 or 2, or a missing key
        // (which leaves the int at 0), returns false.
        return openStatus == 1;
    }
}
