/*
 * Wraps the credit list; each item carries its id, logo and status, all as strings.
 */
package com.galvirex.modelv2;

import java.util.List;

/**
 * The user's credit items (/api/user_credit/get_credit_list); status 0 not sent, 1 checking,
 * 2 passed, 3 refused.
 */
public class TechnologyBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;
        private String logo;
        /**
         * Status is text, so compare it with "2", not the int 2, when looking for a passed item.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getStatus() {
            return status;
        }
    }
}
