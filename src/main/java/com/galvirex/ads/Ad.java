/*
 * Gson model of one ad: JSON "imageAbs" maps to imageUrl and "url" maps to link.
 */
package com.galvirex.ads;

import com.google.gson.annotations.SerializedName;

public class Ad {
    @SerializedName("imageAbs")
    public String imageUrl;
    @SerializedName("url")
    public String link;
    public String id;
}
