/*
 * Gson model for one page of recent praises. Each item joins three objects: the praising user
 * (user_from), the rating (rating) and the praised developer (user_to). SerializedName maps server
 * names such as icon_url and work_price to the fields below.
 */
package com.caltabex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the latest praises (/api/user/get_recent_rating_list) as the older praise screen
 * reads it: who praised (user), the rating (comment) and the praised developer.
 */
public class PraiseListResult {
    /**
     * Stays null when the reply has no list.
     */
    private List<PraiseItem> list;
    @SerializedName("pages")
    private int totalPage;

    public List<PraiseItem> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Any of the three parts is null when its key is missing from the item.
     */
    public static class PraiseItem {
        @SerializedName("user_from")
        private User user;
        @SerializedName("rating")
        private Comment comment;
        @SerializedName("user_to")
        private Developer developer;

        public User getUser() {
            return user;
        }

        public Comment getComment() {
            return comment;
        }

        public Developer getDeveloper() {
            return developer;
        }
    }

    public static class User {
        private String nickname;
        @SerializedName("icon_url")
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class Comment {
        private String content;
        /**
         * create_time is read as a number; a string value would fail to parse.
         */
        @SerializedName("create_time")
        private long createTime;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }

    public static class Developer {
        private String uid;
        private String title;
        @SerializedName("icon_url")
        private String avatar;
        /**
         * work_price is read as an int, so a fractional value such as 12.5 in the reply makes
         * parsing fail.
         */
        @SerializedName("work_price")
        private int price;

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getPrice() {
            return price;
        }
    }
}
