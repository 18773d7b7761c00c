/*
 * Response model of a showcase page; price, period and finish time are kept as strings.
 */
package com.caltabex.bean;

import java.util.List;

/**
 * One page of the showcase (/api/showcase/get_list).
 */
public class SuccessCasesBean {

    public int pages;
    public List<ListBean> list;

    public static class ListBean {
        public String url;
        public String name;
        public String price;
        public String period;
        public String finish_time;
        public String thumbnail_abs;
    }
}
