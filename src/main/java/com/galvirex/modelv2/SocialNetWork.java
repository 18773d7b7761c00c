/*
 * Groups one user's profiles on seven networks, one field per network, each with a matching getter
 * and setter that store and return the object unchanged.
 */
package com.galvirex.modelv2;

import com.galvirex.model.Github;
import com.galvirex.model.Sof;
import com.galvirex.model.Zhihu;

/**
 * Sof, Zhihu and Github come from com.galvirex.model; the other four types are in this package. Any
 * getter returns null for a network that was not set.
 */
public class SocialNetWork {

    /**
     * The fields have package access, so code in this package can read or assign them directly
     * without the setters. The field named stackoverflow holds a Sof, and its getter and setter
     * keep that name.
     */
    Sof stackoverflow;
    Zhihu zhihu;
    Github github;
    JueJin juejin;
    WeChat wechat;
    Csdn csdn;
    Dribbble dribbble;

    public Csdn getCsdn() {
        return csdn;
    }

    public Dribbble getDribbble() {
        return dribbble;
    }


    public Github getGithub() {
        return github;
    }

    public JueJin getJuejin() {
        return juejin;
    }

    public Sof getStackoverflow() {
        return stackoverflow;
    }

    public WeChat getWechat() {
        return wechat;
    }

    public Zhihu getZhihu() {
        return zhihu;
    }

    /**
     * Setters accept null, which clears that network.
     */
    public void setCsdn(Csdn csdn) {
        this.csdn = csdn;
    }


    public void setDribbble(Dribbble dribbble) {
        this.dribbble = dribbble;
    }


    public void setGithub(Github github) {
        this.github = github;
    }

    public void setJuejin(JueJin juejin) {
        this.juejin = juejin;
    }

    public void setStackoverflow(Sof stackoverflow) {
        this.stackoverflow = stackoverflow;
    }

    public void setWechat(WeChat wechat) {
        this.wechat = wechat;
    }

    public void setZhihu(Zhihu zhihu) {
        this.zhihu = zhihu;
    }

}
