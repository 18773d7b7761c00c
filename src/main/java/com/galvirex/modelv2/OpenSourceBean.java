/*
 * Holds a page of listed items with a total, each item carrying a nested user record. Most getters
 * swap a null field for an empty string or empty list, so callers can read them without null
 * checks. getUserinfo is the exception and can return null.
 */
package com.galvirex.modelv2;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目开源
 */
public class OpenSourceBean {

    private List<OpenSourceInfo> list;
    private String total;

    public List<OpenSourceInfo> getList() {
        // When the list is null, each call returns a new empty ArrayList that is not stored, so
        // items added to it are lost; once a list is set, the same list is returned and edits go
        // into this bean.
        return list == null ? new ArrayList<>() : list;
    }

    public String getTotal() {
        // total is kept as text, and null reads back as "", so an empty string may also mean it
        // was never set.
        return total == null ? "" : total;
    }

    public void setList(List<OpenSourceInfo> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class OpenSourceInfo {

        private String sale_id;
        private String title;
        private String image;
        private String content;
        private String buy_num;
        private String preview_url;
        private Userinfo userinfo;

        public String getBuy_num() {
            return buy_num == null ? "" : buy_num;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public String getPreview_url() {
            return preview_url == null ? "" : preview_url;
        }

        public String getSale_id() {
            return sale_id == null ? "" : sale_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        /**
         * Not null-safe: it returns null when no user record was set, so callers must check before
         * reading its fields.
         */
        public Userinfo getUserinfo() {
            return userinfo;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPreview_url(String preview_url) {
            this.preview_url = preview_url;
        }

        public void setSale_id(String sale_id) {
            this.sale_id = sale_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserinfo(Userinfo userinfo) {
            this.userinfo = userinfo;
        }
    }

    /**
     * A static nested class, so it is built without an outer instance; all four of its getters
     * return "" for null.
     */
    public static class Userinfo {

        private String nickname;
        private String avatar;
        private String introduction;
        private String uid;

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public String getIntroduction() {
            return introduction == null ? "" : introduction;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
