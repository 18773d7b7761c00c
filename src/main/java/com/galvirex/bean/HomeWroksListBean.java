/*
 * Carries one page of entries with page, pages and total counters, all as public fields with no
 * getters.
 */
package com.galvirex.bean;

import java.util.List;

public class HomeWroksListBean {
    /**
     * There is no empty-list default, so list stays null until it is assigned.
     */
    public List<HomeWroksBean> list;
    public int page;
    public int pages;
    public int total;

    public static class HomeWroksBean {
        public long create_time;
        public String description;
        public String duty;
        public String icon;
        public String id;
        public String name;
        public String price;
        public String tag;
        public int type;
        public int works_quality;
    }
}
