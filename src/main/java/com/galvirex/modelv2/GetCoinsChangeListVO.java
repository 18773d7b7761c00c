/*
 * Holds parsed reply data only; fields are private with getters and no setters, so only parsing
 * fills them, and nothing here checks or computes a value.
 */
package com.galvirex.modelv2;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the balance changes (bill flow). way "add" is money in, anything else money out.
 */
public class GetCoinsChangeListVO {

    /**
     * Total page count of the listing; a missing value leaves the int at 0.
     */
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String time;
        private String reason;
        private String use;
        private String way;
        /**
         * Extra detail of one change; null when the reply has no extension object, so check it
         * before reading the coupon amount.
         */
        private ExtensionBean extension;

        public String getTime() {
            return time;
        }

        public String getReason() {
            return reason;
        }

        public String getUse() {
            return use;
        }

        public String getWay() {
            return way;
        }

        public ExtensionBean getExtension() {
            return extension;
        }

        public static class ExtensionBean implements Serializable {
            /**
             * Part of the change paid by cash coupon, as a double; 0.0 when not given.
             */
            private double cash_coupon_use_amount;

            public double getCash_coupon_use_amount() {
                return cash_coupon_use_amount;
            }
        }
    }
}
