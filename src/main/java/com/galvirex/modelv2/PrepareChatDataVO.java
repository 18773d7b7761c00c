/*
 * Both participants share one nested type, so the same three fields describe the developer and the
 * demander.
 */
package com.galvirex.modelv2;

/**
 * The two sides of a chat and the chat time left (/api/im_easemob/prepare_chat_data,
 * chat_num_limit).
 */
public class PrepareChatDataVO {
    private ChatUserBean user_developer;
    private ChatUserBean user_demander;
    private boolean unlimited_chat_time;
    /**
     * Remaining time as a whole count of seconds, e.g. 90 is one minute thirty; it stays 0 when
     * absent.
     */
    private int chat_remain_seconds;

    public ChatUserBean getUser_developer() {
        return user_developer;
    }

    public ChatUserBean getUser_demander() {
        return user_demander;
    }

    public boolean isUnlimited_chat_time() {
        return unlimited_chat_time;
    }

    public int getChat_remain_seconds() {
        return chat_remain_seconds;
    }

    public static class ChatUserBean {
        private String uid;
        private String nick;
        /**
         * iconUrl is camel case, unlike the snake case outer fields; with no naming annotation the
         * reply key must have this exact spelling.
         */
        private String iconUrl;

        public String getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
