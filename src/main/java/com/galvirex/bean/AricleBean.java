/*
 * Carries one page of article entries with page, pagesize and total counters, plus author details
 * nested in each entry. AricleInfo holds the text fields of one entry and a UserInfo reference.
 * Every string getter returns "" for null, while getUser_info and the int counters return their
 * raw values. The list getter hands back a new empty list when none is set.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

public class AricleBean {

    private List<AricleInfo> list;

    /**
     * When list is null, a new empty list comes back on each call and changes to it are not
     * stored; call setList to keep items.
     */
    public List<AricleInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The page counters default to 0 when unset, and the code does not check them against each
     * other or against the list size.
     */
    private int page;
    private int pagesize;
    private int total;

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<AricleInfo> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Counts such as like_count, reply_count and view_count are held as strings, so numeric use
     * needs parsing. Because absent values read as "", Integer.parseInt on them throws
     * NumberFormatException unless that case is checked first.
     */
    public static class AricleInfo {
        private String cover_url;
        private String created_at;
        private String excerpt;
        private String hash_id;

        public String getCover_url() {
            return cover_url == null ? "" : cover_url;
        }

        public String getCreated_at() {
            return created_at == null ? "" : created_at;
        }

        public String getExcerpt() {
            return excerpt == null ? "" : excerpt;
        }

        public String getHash_id() {
            return hash_id == null ? "" : hash_id;
        }

        /**
         * Each count getter follows the same rule: it returns "" when the count is unset and never
         * a parsed number.
         */
        public String getLike_count() {
            return like_count == null ? "" : like_count;
        }

        public String getReply_count() {
            return reply_count == null ? "" : reply_count;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getTopic_uv() {
            return topic_uv == null ? "" : topic_uv;
        }

        /**
         * Returns "" rather than null when no URL is set, so code that loads it should treat the
         * empty string as missing.
         */
        public String getUrl() {
            return url == null ? "" : url;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        /**
         * Can return null when no author was set, so check it before reading its fields.
         */
        public UserInfo getUser_info() {
            return user_info;
        }

        public String getView_count() {
            return view_count == null ? "" : view_count;
        }

        private String like_count;
        private String reply_count;
        private String title;
        private String topic_uv;
        private String url;
        private String user_id;
        private UserInfo user_info;
        private String view_count;

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setExcerpt(String excerpt) {
            this.excerpt = excerpt;
        }

        public void setHash_id(String hash_id) {
            this.hash_id = hash_id;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public void setReply_count(String reply_count) {
            this.reply_count = reply_count;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopic_uv(String topic_uv) {
            this.topic_uv = topic_uv;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }
    }

    /**
     * This type is separate from CircleListBean.UserInfo even though the names match, and the two
     * are not interchangeable. Every field is a string returned as "" when null.
     */
    public static class UserInfo {
        private String company;
        private String direction_op_name;
        private String icon_url;

        public String getCompany() {
            return company == null ? "" : company;
        }

        public String getDirection_op_name() {
            return direction_op_name == null ? "" : direction_op_name;
        }

        public String getIcon_url() {
            return icon_url == null ? "" : icon_url;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        private String nickname;
        private String uid;

        public void setCompany(String company) {
            this.company = company;
        }

        public void setDirection_op_name(String direction_op_name) {
            this.direction_op_name = direction_op_name;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
