package com.galvirex.modelv2;

/**
 * A rating a user got: the rater's nickname and icon (nickname/icon_url, else
 * user_nickname/user_icon), stars and text.
 */
public class UserComment {
    private String nickname;
    private String icon_url;
    private String user_nickname;
    private String user_icon;
    private float rating;
    private String content;
    private String create_time;

    public String getNickname() {
        return nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public float getRating() {
        return rating;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
