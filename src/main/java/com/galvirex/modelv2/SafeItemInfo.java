/*
 * One page of a listing: page number and total as strings, page size as an int, per-status counts,
 * and items that each carry a nested user.
 */
package com.galvirex.modelv2;

import java.util.List;

public class SafeItemInfo {

    public String current_page;
    public String total;
    public StatusCountBean status_count;
    public int page_size;
    public List<ListBean> list;

    /**
     * Types are mixed: status_all, status_3 and status_4 are ints, while status_1 and status_2 are
     * strings, so any change to the response format must keep each one parseable as its type.
     */
    public static class StatusCountBean {

        public int status_all;
        public String status_1;
        public String status_2;
        public int status_3;
        public int status_4;
    }

    public static class ListBean {

        public String title;
        public String status;
        public String sale_id;
        public String image;
        public String price;
        public String view_num;
        public String buy_num;
        /**
         * An int, while price beside it is kept as text.
         */
        public int sale_money;
        public UserBean user;

        public static class UserBean {

            public String icon_url;
            public String nickname;
            public String company;
            public String uid;


        }
    }
}
