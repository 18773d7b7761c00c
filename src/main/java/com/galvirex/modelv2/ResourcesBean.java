/*
 * Describes one resource search result with private fields read through getters. Most string
 * getters map null to "", but getPreview_url returns the raw value. price and down_num are
 * primitives, so absent keys read as 0.0 and 0.
 */
package com.galvirex.modelv2;

public class ResourcesBean {

    private String update_time;
    private String kill_title;
    /**
     * A double here, unlike the String price in OperatBaseItemBean.ListBeanResource, which shares
     * these field names; a non-numeric value in the response makes the Gson parse fail.
     */
    private double price;
    private String name;
    /**
     * An int, so a fractional value such as 3.5 in the response makes the Gson parse fail.
     */
    private int down_num;
    private String plus_co;
    private String preview_url;
    private String nickname;
    private String icon_url;
    private String company;
    private String uid;
    private String description;
    private String image;
    private String image_list;
    private String wid;

    public String getCompany() {
        return company == null ? "" : company;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public int getDown_num() {
        return down_num;
    }

    public String getIcon_url() {
        return icon_url == null ? "" : icon_url;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getImage_list() {
        return image_list == null ? "" : image_list;
    }

    public String getKill_title() {
        return kill_title == null ? "" : kill_title;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getPlus_co() {
        return plus_co == null ? "" : plus_co;
    }

    /**
     * No null fallback, unlike the other string getters, so callers must handle null here.
     */
    public String getPreview_url() {
        return preview_url;
    }

    /**
     * Returns 0.0 when the key was absent, which cannot be told apart from a real zero price.
     */
    public double getPrice() {
        return price;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public String getUpdate_time() {
        return update_time == null ? "" : update_time;
    }

    public String getWid() {
        return wid == null ? "" : wid;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDown_num(int down_num) {
        this.down_num = down_num;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }

    public void setKill_title(String kill_title) {
        this.kill_title = kill_title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlus_co(String plus_co) {
        this.plus_co = plus_co;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
