/*
 * Wraps each step of the registration flow in a static method that sends one fixed event name
 * through Tracker.trackEvent, so screens record analytics without repeating the string literals.
 */
package com.galvirex.register.track;

import com.galvirex.track.Tracker;

/**
 * Holds no state, and each method makes a single call, so analytics sees exactly the order and
 * number of calls the callers make.
 */
public final class TrackHelper {
    /**
     * 注册页面进入
     */
    public static void trackEnter(){
        Tracker.trackEvent("regist-page");
    }

    /**
     * 获取验证码
     */
    public static void trackGetAuthCode(){
        Tracker.trackEvent("regist-page-submit");
    }

    /**
     * 下一步
     */
    public static void trackNextStep(){
        Tracker.trackEvent("register_nextstep");
    }

    /**
     * 输入密码
     */
    public static void trackInputPassword(){
        Tracker.trackEvent("register_password");
    }

    /**
     * 再次确认密码
     */
    public static void trackInputConfirmPassword(){
        Tracker.trackEvent("register_passwordcheck");
    }

    /**
     * 输入昵称
     */
    public static void trackInputNickname(){
        Tracker.trackEvent("register_nickname");
    }

    /**
     * 自我介绍
     */
    public static void trackInputIntroduction(){
        Tracker.trackEvent("register_introduction");
    }

    /**
     * 完成
     */
    public static void trackSubmit(){
        Tracker.trackEvent("register_submit");
    }

    /**
     * Reports register_investigate_submit, an event kept apart from the plain register_submit of
     * trackSubmit.
     */
    public static void trackSubmitInvestigate(){
        Tracker.trackEvent("register_investigate_submit");
    }

}
