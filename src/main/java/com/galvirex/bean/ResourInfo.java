/*
 * Holds five text values for submitted material: image list, link, price, title and wid. Each
 * value is stored as given and read through a getter that turns null into an empty string.
 */
package com.galvirex.bean;

/**
 * 发布单轻的人提交的资料
 */
public class ResourInfo {

    /**
     * A single string rather than a list; this class does not split it into entries.
     */
    private String image_list;
    private String link;
    /**
     * Kept as text, so an unset price reads as "" and must be checked before parsing as a number.
     */
    private String price;
    private String title;
    private String wid;

    public String getImage_list() {
        return image_list == null ? "" : image_list;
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

    public String getWid() {
        return wid == null ? "" : wid;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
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

    public void setWid(String wid) {
        this.wid = wid;
    }
}
