/*
 * Holds an owner's uid, nickname, icon URL and a VIP flag; the String getters return "" when their
 * fields are null, and the flag reads false until setVip(true) is called.
 */
package com.galvirex.bean;

public class OwnerInfo {

    private String uid;
    private String nickname;
    private String iconUrl;
    private boolean isVip;

    public String getIconUrl() {
        return null == iconUrl ? "" : this.iconUrl;
    }

    public String getNickname() {
        return null == nickname ? "" : this.nickname;
    }

    public String getUid() {
        return null == uid ? "" : this.uid;
    }

    /**
     * The boolean getter uses the isX naming pattern, and setVip writes the same isVip field.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
