/*
 * Holds one SessionUser for the whole process. Its mobile field is shared by every caller and is
 * lost when the process ends.
 */
package com.caltabex.model;

/**
 * 本次进程内签约流程使用的账号信息（如新绑定的手机号）。
 */
public class UserSession {

    private static final SessionUser USER = new SessionUser();

    public static SessionUser getUser() {
        return USER;
    }

    public static class SessionUser {
        public String mobile;
    }
}
