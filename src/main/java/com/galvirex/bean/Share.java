/*
 * Holds four text values for sharing: description, icon, title and URL. Each one reads as an empty
 * string when unset and is stored exactly as given by its setter.
 */
package com.galvirex.bean;

public class Share {

    private String share_desc;
    private String share_icon;
    private String share_title;
    private String share_url;

    public String getShare_desc() {
        return share_desc == null ? "" : share_desc;
    }

    public String getShare_icon() {
        return share_icon == null ? "" : share_icon;
    }

    public String getShare_title() {
        return share_title == null ? "" : share_title;
    }

    /**
     * Returns "" rather than null when unset, so a caller building a share checks isEmpty()
     * instead of testing for null.
     */
    public String getShare_url() {
        return share_url == null ? "" : share_url;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
