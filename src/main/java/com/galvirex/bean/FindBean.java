/*
 * Groups four lists: consult entries, image-and-URL pairs, learn entries and works entries. Every
 * list getter, including the nested ones in Consult, returns the stored list or, when that is
 * null, a new empty ArrayList that is not written back. Loops over the result therefore need no
 * null check, but anything added to a fallback list is discarded. String getters likewise map null
 * to an empty string.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

public class FindBean {
    private List<Consult> consult;
    private List<Flash> flash;
    private List<CollegeInfo> learn;
    private List<ResourInfo> works;

    /**
     * One consult entry: profile strings, a minimum price, and two nested lists of Tag and
     * TitleList names.
     */
    public static class Consult {
        private String city_name;
        /**
         * The level is a String here, so an unset value reads as "" rather than 0.
         */
        private String freework_level;
        private String link;
        private List<TitleList> list;
        private String logo;
        /**
         * Primitive double, so an unset price reads as 0.0, and a real price of zero cannot be
         * told apart from a missing one.
         */
        private double min_price;
        private String nickname;
        private List<Tag> tag;
        private String uid;
        private String work_year;

        public List<Tag> getTag() {
            // Example: with tag null, getTag().size() is 0 and the field is still null after the
            // call.
            return this.tag == null ? new ArrayList() : this.tag;
        }

        public List<TitleList> getList() {
            return this.list == null ? new ArrayList() : this.list;
        }

        public String getCity_name() {
            return this.city_name == null ? "" : this.city_name;
        }

        public String getFreework_level() {
            return this.freework_level == null ? "" : this.freework_level;
        }

        public String getLink() {
            return this.link == null ? "" : this.link;
        }

        public String getLogo() {
            return this.logo == null ? "" : this.logo;
        }

        public double getMin_price() {
            return this.min_price;
        }

        public String getNickname() {
            return this.nickname == null ? "" : this.nickname;
        }

        public String getUid() {
            return this.uid == null ? "" : this.uid;
        }

        public String getWork_year() {
            return this.work_year == null ? "" : this.work_year;
        }

        public void setCity_name(String cityName) {
            this.city_name = cityName;
        }

        public void setFreework_level(String freeworkLevel) {
            this.freework_level = freeworkLevel;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setList(List<TitleList> list) {
            this.list = list;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMin_price(double minPrice) {
            this.min_price = minPrice;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTag(List<Tag> list) {
            this.tag = list;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWork_year(String workYear) {
            this.work_year = workYear;
        }
    }

    /**
     * Pairs an image address with a target URL, both read back as "" when null.
     */
    public static class Flash {
        private String img;
        private String url;

        public String getImg() {
            return this.img == null ? "" : this.img;
        }

        public String getUrl() {
            return this.url == null ? "" : this.url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Tag and TitleList share one shape, a single name that reads as "" when null, but they are
     * separate types, so the two lists in Consult stay distinct.
     */
    public static class Tag {
        private String name;

        public String getName() {
            return this.name == null ? "" : this.name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class TitleList {
        private String name;

        public String getName() {
            return this.name == null ? "" : this.name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The four top-level getters follow the same rule: they return the field when it is set, and
     * otherwise a fresh empty list on every call.
     */
    public List<CollegeInfo> getLearn() {
        return this.learn == null ? new ArrayList() : this.learn;
    }

    public List<Consult> getConsult() {
        return this.consult == null ? new ArrayList() : this.consult;
    }

    public List<ResourInfo> getWorks() {
        return this.works == null ? new ArrayList() : this.works;
    }

    public List<Flash> getFlash() {
        return this.flash == null ? new ArrayList() : this.flash;
    }

    public void setFlash(List<Flash> list) {
        this.flash = list;
    }

    public void setLearn(List<CollegeInfo> list) {
        this.learn = list;
    }

    public void setConsult(List<Consult> list) {
        this.consult = list;
    }

    public void setWorks(List<ResourInfo> list) {
        this.works = list;
    }

}
