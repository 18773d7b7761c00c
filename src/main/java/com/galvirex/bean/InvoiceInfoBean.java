package com.galvirex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 开票信息 InvoiceInformation
 */

public class InvoiceInfoBean {

    //银行
    @SerializedName("bank")
    public String bank;
    //银行账号
    @SerializedName("bank_number")
    public String bankNumber;
    //公司名
    @SerializedName("company")
    public String company;
    //公司地址
    @SerializedName("company_address")
    public String companyAddress;
    //	公司税号
    @SerializedName("tax_number")
    public String taxNumber;
    //电话
    @SerializedName("tel")
    public String tel;

}
