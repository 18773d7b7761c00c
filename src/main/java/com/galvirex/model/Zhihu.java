/*
 * Holds a profile summary: a URL, a user name, counts kept as strings, a list of expertise labels
 * and a list of Question entries. The list accessors store and return the list references
 * themselves, so changes made through a returned list show up in this object.
 */
package com.galvirex.model;

import java.util.List;

public class Zhihu {
    List<String> goodatArray;
    String zhihu_url;
    /**
     * The counts are Strings, so callers must parse them before any arithmetic; null means the
     * count was never set.
     */
    String agrees;//	赞同
    String zhihuuser;
    String follow;//	关注了
    List<Question> questions;
    String fans;//	关注者
    String thanks;//	感谢

    public String getAgrees() {
        return agrees;
    }

    public String getFans() {
        return fans;
    }

    public String getFollow() {
        return follow;
    }

    public List<String> getGoodatArray() {
        return goodatArray;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public String getThanks() {
        return thanks;
    }

    public String getZhihu_url() {
        return zhihu_url;
    }

    public String getZhihuuser() {
        return zhihuuser;
    }

    public void setAgrees(String agrees) {
        this.agrees = agrees;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setGoodatArray(List<String> goodatArray) {
        this.goodatArray = goodatArray;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setThanks(String thanks) {
        this.thanks = thanks;
    }

    public void setZhihu_url(String zhihu_url) {
        this.zhihu_url = zhihu_url;
    }

    public void setZhihuuser(String zhihuuser) {
        this.zhihuuser = zhihuuser;
    }

    /**
     * An inner, non-static class, so each Question needs an enclosing Zhihu instance and is
     * created as zhihu.new Question(); it cannot be built on its own.
     */
    public class Question {
        String content;
        /**
         * nums is a String like the outer counts and is not parsed here.
         */
        String nums;
        String title;
        String url;

        public String getContent() {
            return content;
        }

        public String getNums() {
            return nums;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
