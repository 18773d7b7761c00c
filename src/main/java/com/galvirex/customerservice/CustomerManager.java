/*
 * Gson model for a customer manager; the JSON key icon_url maps to iconUrl.
 */
package com.galvirex.customerservice;

import com.google.gson.annotations.SerializedName;

/**
 * 客服
 */
public class CustomerManager {

    public String uid;

    public String nickname;

    @SerializedName("icon_url")
    public String iconUrl;

}
