/*
 * Holds two float rates that Gson fills from JSON keys containing dots, which the SerializedName
 * annotations map onto ordinary field names.
 */
package com.galvirex.modelv2;

import com.google.gson.annotations.SerializedName;

public class ConfigNet {
    @SerializedName("hire.service_fee_rate")
    private float hire_service_fee_rate;//服务费
    /**
     * A dotted key cannot be a Java field name, so the annotation supplies it; when the key is
     * absent from the JSON the rate stays at 0.
     */
    @SerializedName("hire.tax_fee_rate")
    private float hire_tax_fee_rate;

    public float getHire_service_fee_rate() {
        return hire_service_fee_rate;
    }

    public float getHire_tax_fee_rate() {
        return hire_tax_fee_rate;
    }

    public void setHire_service_fee_rate(float hire_service_fee_rate) {
        this.hire_service_fee_rate = hire_service_fee_rate;
    }

    public void setHire_tax_fee_rate(float hire_tax_fee_rate) {
        this.hire_tax_fee_rate = hire_tax_fee_rate;
    }
}
