/*
 * Same page shape as the balance listing: a page count plus one row per point change, with every
 * row field kept as a string.
 */
package com.galvirex.modelv2;

import java.util.List;

/**
 * One page of the reward point changes (/api/user_rights/get_reward_points_history_list).
 */
public class GetRewardPointsHistoryListVO {

    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Amount of the change as text; parse it before summing rows.
         */
        private String change_value;
        private String reason;
        /**
         * Kept as text; no date parsing is done here.
         */
        private String create_time_formatted;

        public String getChange_value() {
            return change_value;
        }

        public String getReason() {
            return reason;
        }

        public String getCreate_time_formatted() {
            return create_time_formatted;
        }
    }
}
