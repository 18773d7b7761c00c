/*
 * Holds one public string per profile link, plus the is_enable flag that is read through
 * isShow_repost.
 */
package com.galvirex.modelv2;

public class SocialNetWorkTech {
    public String github, gitee, zhihu, juejin, wechat, rss, zcool, is_enable,csdn,dribbble;

    public boolean isShow_repost() {
        // Calling equals on the literal makes a null is_enable return false instead of throwing.
        // Only the exact string "1" gives true, so "true" or " 1" do not.
        return "1".equals(is_enable);
    }

    public String getCsdn() {
        return csdn;
    }

    public String getDribbble() {
        return dribbble;
    }

    public String getGitee() {
        return gitee;
    }

    public String getGithub() {
        return github;
    }

    public String getJuejin() {
        return juejin;
    }

    public String getRss() {
        return rss;
    }

    public String getWechat() {
        return wechat;
    }

    public String getZcool() {
        return zcool;
    }

    public String getZhihu() {
        return zhihu;
    }


}
