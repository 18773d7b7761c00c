/*
 * Holds one entry of a user pool: two integer levels, an icon address, a nickname, status text and
 * a uid. Its String getters return an empty string in place of null.
 */
package com.galvirex.bean;

public class DockingPoolBean {
    /**
     * Both level fields are primitives, so an unset level reads as 0 rather than null.
     */
    private int freework_level;
    private int fw_freework_level;
    private String icon_url;
    private String nickname;
    private String status_text;
    private String uid;

    public int getFreework_level() {
        return this.freework_level;
    }

    public int getFw_freework_level() {
        return this.fw_freework_level;
    }

    /**
     * Returns "" when no icon was set, so callers must treat an empty string as having no image.
     */
    public String getIcon_url() {
        return this.icon_url == null ? "" : this.icon_url;
    }

    public String getNickname() {
        return this.nickname == null ? "" : this.nickname;
    }

    public String getStatus_text() {
        return this.status_text == null ? "" : this.status_text;
    }

    public String getUid() {
        return this.uid == null ? "" : this.uid;
    }

    public void setFreework_level(int freeworkLevel) {
        this.freework_level = freeworkLevel;
    }

    public void setFw_freework_level(int fwFreeworkLevel) {
        this.fw_freework_level = fwFreeworkLevel;
    }

    public void setIcon_url(String iconUrl) {
        this.icon_url = iconUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStatus_text(String statusText) {
        this.status_text = statusText;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
