/*
 * Gson model for a page of name cards. It holds a total count and the cards, which are read from
 * the JSON key list into data.
 */
package com.galvirex.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NameCardResponse {

    public int total;
    @SerializedName("list")
    public List<NameCard> data;

    public static class NameCard {

        /**
         * Several fields are renamed through SerializedName: id is read from nameCardId, position
         * from title and vipType from vipTypeID.
         */
        @SerializedName("nameCardId")
        public String id;
        public String uid;
        public String nickname;
        public String company;
        public String mobile;
        public String weixin;
        public String qq;
        public String email;
        public String iconUrl;
        public int homePageType;// 2: 开发者
        @SerializedName("title")
        public String position;// 职位
        @SerializedName("vipTypeID")
        public String vipType;
        public boolean isVip;
        public String processTimeName;

        /**
         * Returns true only for homePageType 2; a missing value stays at the int default of 0 and
         * yields false.
         */
        public boolean isDeveloper() {
            return homePageType == 2;
        }
    }
}
