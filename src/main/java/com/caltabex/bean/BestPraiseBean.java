/*
 * Response model of the recent praise list, with public fields named after the JSON keys so a JSON
 * mapper can fill them directly.
 */
package com.caltabex.bean;

import java.util.List;

/**
 * One page of the latest praises (/api/user/get_recent_rating_list).
 */
public class BestPraiseBean {

    public int pages;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * Each entry nests the rater's profile, the rating itself, and the rated user's profile
         * and price.
         */
        public UserFromBean user_from;
        public RatingBean rating;
        public UserToBean user_to;

        public static class UserFromBean {
            public String icon_url;
            public String nickname;
        }

        public static class RatingBean {
            /**
             * Seconds since the epoch.
             */
            public long create_time;
            public String content;
        }

        public static class UserToBean {
            public String uid;
            public int work_price;
            public String title;
            public String icon_url;
        }
    }
}
