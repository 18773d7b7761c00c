/*
 * Holds one page of video entries with their paging numbers. Each entry carries a nested uploader
 * record. These are plain objects with getters and setters and are not Parcelable. String getters
 * return "" in place of null and getList returns an empty list in place of null. getUser_info
 * applies no such default.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging wrapper around the list of VideoInfo entries.
 */
public class VideoBean {

    /**
     * page, pagesize and total are plain ints that default to 0. Nothing here checks them against
     * each other or against the list size.
     */
    private int page;
    private int pagesize;
    private int total;
    private List<VideoInfo> list;

    /**
     * When list is null this returns a new ArrayList that is not stored, so items added to it
     * never reach the bean.
     */
    public List<VideoInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Stores the reference as given, with no copy made.
     */
    public void setList(List<VideoInfo> list) {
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
     * One video entry. Every scalar field is a string, including price, yprice and the counts.
     * Callers that need numbers must parse them, and since null comes back as "", parsing with
     * Integer.parseInt on an unset field throws NumberFormatException.
     */
    public static class VideoInfo {

        private String url;
        private String yprice;
        private String buy_num;
        private String id;
        private String img_icon;
        private String price;
        private String video_num;
        private String title;
        private String desc;
        private VideoUserInfo user_info;
        private String link;
        private String zj_num;

        public String getBuy_num() {
            return buy_num == null ? "" : buy_num;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getImg_icon() {
            return img_icon == null ? "" : img_icon;
        }

        public String getLink() {
            return link == null ? "" : link;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        /**
         * Can return null, unlike the string getters, so check it before reading nested fields.
         */
        public VideoUserInfo getUser_info() {
            return user_info;
        }

        public String getVideo_num() {
            return video_num == null ? "" : video_num;
        }

        public String getYprice() {
            return yprice == null ? "" : yprice;
        }

        public String getZj_num() {
            return zj_num == null ? "" : zj_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_icon(String img_icon) {
            this.img_icon = img_icon;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUser_info(VideoUserInfo user_info) {
            this.user_info = user_info;
        }

        public void setVideo_num(String video_num) {
            this.video_num = video_num;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }

        public void setZj_num(String zj_num) {
            this.zj_num = zj_num;
        }
    }

    /**
     * The uploader details attached to a VideoInfo. Every getter here returns "" rather than null.
     */
    public static class VideoUserInfo {

        private String nickname;
        private String uid;
        private String company;
        private String icon_url;
        private String realname;
        private String direction_op_name;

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

        public String getRealname() {
            return realname == null ? "" : realname;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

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

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
