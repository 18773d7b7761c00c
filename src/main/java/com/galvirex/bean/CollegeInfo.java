/*
 * Course item with its title, description, image, link and price. The price here is kept as a
 * string, unlike the double in InnCollegeBean.InnCollege.
 */
package com.galvirex.bean;

/**
 * A course of the learning list (sapi/index/index "learn").
 */
public class CollegeInfo {

    private String title;
    private String desc;
    private String img;
    private String link;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getPrice() {
        return price;
    }
}
