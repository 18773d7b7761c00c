package com.galvirex.net.result;

import com.google.gson.annotations.SerializedName;

/**
 * An order to pay (/api/pay/pay, /apipay/pay): the order number, the Alipay order string
 * (payment_str) or the WeChat pay request fields.
 */
public class PayResult {
    String order_no;
    String payment_str;
    String appid;
    String partnerid;
    String prepayid;
    @SerializedName("package")
    String _package;
    String noncestr;
    String timestamp;
    String sign;

    public String getOrder_no() {
        return order_no;
    }

    public String getPayment_str() {
        return payment_str;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String get_package() {
        return _package;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
