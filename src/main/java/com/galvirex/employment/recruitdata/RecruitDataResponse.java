/*
 * Gson model of one page of recruit data: JSON "list" maps to items, each holding a user and one
 * time string per tab.
 */
package com.galvirex.employment.recruitdata;

import com.google.gson.annotations.SerializedName;
import com.galvirex.modelv2.User;

import java.util.List;

/**
 * 招聘数据列表响应
 */
public class RecruitDataResponse {

    @SerializedName("list")
    public List<Item> items;

    public static class Item {
        public User user;
        public String lastTalkTime;
        public String applicationTime;
        public String viewTime;

        /**
         * Adapter hides rows where this is true.
         */
        public boolean isUserNull() {
            return user == null;
        }
    }
}
