/*
 * Holds a list of dated score records, each with a time, an integer score and a title.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

public class HistroyAuthenticationBean {
    private List<HistroyAuthenticationInfo> list;

    public static class HistroyAuthenticationInfo {
        /**
         * Kept as a primitive long, so an unset time reads as 0.
         */
        private long addtime;
        private int score;
        private String title;

        public long getAddtime() {
            return this.addtime;
        }

        /**
         * Primitive int, so it is 0 when unset.
         */
        public int getScore() {
            return this.score;
        }

        public String getTitle() {
            return this.title == null ? "" : this.title;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Returns a new empty list, which is not stored, while list is null; attach entries with
     * setList.
     */
    public List<HistroyAuthenticationInfo> getList() {
        return this.list == null ? new ArrayList() : this.list;
    }

    public void setList(List<HistroyAuthenticationInfo> list) {
        this.list = list;
    }
}
