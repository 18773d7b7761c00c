/*
 * Gson data holder for one record. Plain field names match the JSON keys, and SerializedName
 * supplies the camel-case keys such as imageAbs.
 */
package com.galvirex.net.result;

import com.google.gson.annotations.SerializedName;

public class AdvResult {
    private String id;

    private String title;

    private String url;

    private String order;

    private String type;

    private String text;

    private String position;

    private String image;

    private String status;

    @SerializedName("imageAbs")
    private String imageabs;

    @SerializedName("imageAppAbs")
    private String imageappabs;

    @SerializedName("imageApp")
    private String imageapp;

    @SerializedName("buttonText")
    private String buttontext;

    @SerializedName("buttonUrl")
    private String buttonurl;

    @SerializedName("buttonColor")
    private String buttoncolor;

    @SerializedName("createdAt")
    private String createdat;

    @SerializedName("updatedAt")
    private String updatedat;

    /**
     * This is the only accessor, so every other field is filled by Gson but can be read only
     * inside this class.
     */
    public String getImageabs() {
        return imageabs;
    }

}
