/*
 * Holds one page of messages, each with its sender, text, link, send time and read state. Records
 * compare newest first, so sorting a page needs no explicit comparator.
 */
package com.galvirex.net.result;

import java.util.List;

/**
 * A page of messages (/apimessage/system, /apimessage/outsource, /api/message/getMessageList).
 * deliver 0 is read; time is milliseconds since the epoch. Messages sort newest first.
 */
public class SystemMsgResultBody {
    /**
     * This field has no initializer, so it is null when the reply lacks the key.
     */
    List<recordsMsgSystem> recordsMsgSystem;

    public List<recordsMsgSystem> getRecordsMsgSystem() {
        return recordsMsgSystem;
    }

    public static class recordsMsgSystem implements Comparable<recordsMsgSystem> {
        String nickname;
        String icon_url;
        String icon_large;
        String fromuid;
        String content;
        String notice_content;
        String uri;
        long time;
        int deliver;

        public String getNickname() {
            return nickname;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getIcon_large() {
            return icon_large;
        }

        public String getFromuid() {
            return fromuid;
        }

        public String getContent() {
            return content;
        }

        public String getNotice_content() {
            return notice_content;
        }

        public String getUri() {
            return uri;
        }

        public long getTime() {
            return time;
        }

        public int getDeliver() {
            return deliver;
        }

        @Override
        public int compareTo(recordsMsgSystem other) {
            // The arguments are swapped: comparing other.time with this.time reverses the natural
            // order, so a record with time 2000 sorts before one with 1000. Equal times give 0.
            return Long.compare(other.time, time);
        }
    }
}
