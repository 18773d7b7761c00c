/*
 * Wraps a list of follower entries, each with a count, an icon, a nickname, a numeric type and a
 * uid.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

public class FansBean {
    private List<FansInfo> data;

    public static class FansInfo {
        /**
         * followers_num is held as a String, so an absent count reads as "" rather than 0.
         */
        private String followers_num;
        private String icon_url;
        private String nickname;
        private int type;
        private String uid;

        public String getFollowers_num() {
            return this.followers_num == null ? "" : this.followers_num;
        }

        public String getIcon_url() {
            return this.icon_url == null ? "" : this.icon_url;
        }

        public String getNickname() {
            return this.nickname == null ? "" : this.nickname;
        }

        public int getType() {
            return this.type;
        }

        public String getUid() {
            return this.uid == null ? "" : this.uid;
        }

        /**
         * Stores null as given; the empty-string default is applied only by the getter.
         */
        public void setFollowers_num(String followersNum) {
            this.followers_num = followersNum;
        }

        public void setIcon_url(String iconUrl) {
            this.icon_url = iconUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Gives a new empty ArrayList on each call while data is null; adding to it stores nothing, so
     * use setData to attach entries.
     */
    public List<FansInfo> getData() {
        return this.data == null ? new ArrayList() : this.data;
    }

    public void setData(List<FansInfo> list) {
        this.data = list;
    }
}
