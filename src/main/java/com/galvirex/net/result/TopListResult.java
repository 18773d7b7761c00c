/*
 * Holds a list of top entries, each with user ids kept as strings and a time kept as a boxed Long,
 * all reached through getters and setters.
 */
package com.galvirex.net.result;

import java.util.List;

public class TopListResult {
    public List<TopListData> list;

    /**
     * A non-static inner class, so every instance is tied to an enclosing TopListResult. Its
     * fields are package-private and are reached through the accessors.
     */
    public class TopListData {
        String topTencentUid;
        /**
         * Boxed, so an absent time reads as null rather than 0, and unboxing it without a check
         * would throw.
         */
        Long topTime;
        String topUid;
        String uid;

        public String getTopTencentUid() {
            return topTencentUid;
        }

        public Long getTopTime() {
            return topTime;
        }

        public String getTopUid() {
            return topUid;
        }

        public String getUid() {
            return uid;
        }

        public void setTopTencentUid(String topTencentUid) {
            this.topTencentUid = topTencentUid;
        }

        public void setTopTime(Long topTime) {
            this.topTime = topTime;
        }

        public void setTopUid(String topUid) {
            this.topUid = topUid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
