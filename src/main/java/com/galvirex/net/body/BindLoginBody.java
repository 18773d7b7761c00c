package com.galvirex.net.body;

/**
 * What a third-party sign-in (WeChat, Weibo) handed over, kept while the account is bound: the
 * token or code, and the nickname and avatar to prefill.
 */
public class BindLoginBody {
    private String weixin_code;
    private String weibo_token;
    private String nickname;
    private String profile_image_url;

    public String getWeixin_code() {
        return weixin_code;
    }

    public void setWeixin_code(String weixin_code) {
        this.weixin_code = weixin_code;
    }

    public String getWeibo_token() {
        return weibo_token;
    }

    public void setWeibo_token(String weibo_token) {
        this.weibo_token = weibo_token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }
}
