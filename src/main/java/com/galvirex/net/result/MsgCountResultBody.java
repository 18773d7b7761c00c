/*
 * Holds the unread-message summary of a response. The outer class only wraps one TotalNotReadMsg,
 * whose int counters and hasFollowingStream flag are filled from JSON keys matching the field
 * names and read through getters.
 */
package com.galvirex.net.result;

public class MsgCountResultBody {
    TotalNotReadMsg totalNotReadMsg;

    public TotalNotReadMsg getTotalNotReadMsg() {
        return totalNotReadMsg;
    }

    public void setTotalNotReadMsg(TotalNotReadMsg totalNotReadMsg) {
        this.totalNotReadMsg = totalNotReadMsg;
    }

    /**
     * This is a static nested class, so its instances need no enclosing MsgCountResultBody.
     */
    public static class TotalNotReadMsg {
        /**
         * Each counter stays 0 when its key is absent, because Gson leaves primitive fields at
         * their default. A reported 0 therefore cannot be told apart from a missing value.
         */
        int messagePlusNums;
        int messageCommentNums;
        int messageCoinNums;
        int messageOutsourceNums;
        int messageAtNums;
        int messageSystemNums;
        /**
         * commitHirerUnread and commitDeveloperUnread are separate counters, and nothing here sums
         * any of the values, so a caller must compute any total itself.
         */
        int commitHirerUnread;
        int commitDeveloperUnread;
        /**
         * This is a flag, not a count, and it reads false both when the key is false and when it
         * is missing.
         */
        boolean hasFollowingStream;

        public int getCommitDeveloperUnread() {
            return commitDeveloperUnread;
        }

        public int getCommitHirerUnread() {
            return commitHirerUnread;
        }

        public int getMessageAtNums() {
            return messageAtNums;
        }

        public int getMessageCoinNums() {
            return messageCoinNums;
        }

        public int getMessageCommentNums() {
            return messageCommentNums;
        }

        public int getMessageOutsourceNums() {
            return messageOutsourceNums;
        }

        public int getMessagePlusNums() {
            return messagePlusNums;
        }

        public int getMessageSystemNums() {
            return messageSystemNums;
        }

        public boolean isHasFollowingStream() {
            return hasFollowingStream;
        }

        public void setCommitDeveloperUnread(int commitDeveloperUnread) {
            this.commitDeveloperUnread = commitDeveloperUnread;
        }

        public void setCommitHirerUnread(int commitHirerUnread) {
            this.commitHirerUnread = commitHirerUnread;
        }

        public void setHasFollowingStream(boolean hasFollowingStream) {
            this.hasFollowingStream = hasFollowingStream;
        }

        public void setMessageAtNums(int messageAtNums) {
            this.messageAtNums = messageAtNums;
        }

        public void setMessageCoinNums(int messageCoinNums) {
            this.messageCoinNums = messageCoinNums;
        }

        public void setMessageCommentNums(int messageCommentNums) {
            this.messageCommentNums = messageCommentNums;
        }

        public void setMessageOutsourceNums(int messageOutsourceNums) {
            this.messageOutsourceNums = messageOutsourceNums;
        }

        public void setMessagePlusNums(int messagePlusNums) {
            this.messagePlusNums = messagePlusNums;
        }

        public void setMessageSystemNums(int messageSystemNums) {
            this.messageSystemNums = messageSystemNums;
        }
    }

}
