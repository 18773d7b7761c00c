/*
 * Maps a response whose status fields sit beside a data object of counts, each field bound to its
 * JSON key through @SerializedName.
 */
package com.galvirex.net.result;

import com.google.gson.annotations.SerializedName;

public class SpaceResult {
    @SerializedName("code")
    public int code;
    @SerializedName("errno")
    public int errno;
    @SerializedName("msg")
    public String msg;
    @SerializedName("login_uid")
    public int loginUid;

    @SerializedName("data")
    public DataBody data;

    /**
     * The counts are primitive ints, so a missing key reads as 0. isBdGalvirex is a boxed Boolean,
     * so it stays null when the key is absent.
     */
    public static class DataBody {

        @SerializedName("view_num")
        public int viewNum;
        @SerializedName("fans_num")
        public int fansNum;

        @SerializedName("news_num")
        public int newsNum;
        //是否为bd
        @SerializedName("is_bd_galvirex")
        public Boolean isBdGalvirex;

    }
}
