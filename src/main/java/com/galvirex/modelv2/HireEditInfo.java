/*
 * Carries the editable details of one hire as public fields filled by Gson. @SerializedName maps
 * JSON keys such as hours or fileList onto differently named fields, and unannotated fields use
 * their own names.
 */
package com.galvirex.modelv2;

import com.google.gson.annotations.SerializedName;
import com.galvirex.attachment.Attachment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HireEditInfo implements Serializable {

    @SerializedName("hire_id")
    public String hireId;

    public boolean needPayPriceDiff;
    public double total;

    @SerializedName("hours")
    public int totalHours;

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;
    public double price;

    @SerializedName("is_pay_price_diff")
    public int hasPayedPriceDiffMark;//0尚未支付价差、1已支付价差

    public String address;

    public double taxFee;

    public String description;

    public String id;

    @SerializedName("service_fee")
    public double serviceFee;

    public String uid;

    @SerializedName("fileList")
    public List<Attachment> attachments;

    public BigDecimal priceDiff; //待支付差价


    public int status;


    /**
     * True only when the mark is 1; the default 0 and any other code give false.
     */
    public boolean hasPayedPriceDiff() {
        return hasPayedPriceDiffMark == 1;
    }

    public boolean needAgree() {
        return status == 1;
    }
}
