/*
 * Holds the offer the fast hire screen is built from: two flags, the display texts, and the price
 * tiers in reply order. Fields are private with getters only, so values come solely from parsing.
 */
package com.galvirex.modelv2;

import java.util.List;

/**
 * Offer of the fast hire (/api/hire/prepare_fast_hire): the texts, the price tiers and whether a
 * bought one is still unused.
 */
public class HireVO {

    private boolean is_half_price;
    private boolean has_unused_fast_hire;
    private DisplayTextsBean display_texts;
    /**
     * Tiers keep the reply's order; null when the field is missing.
     */
    private List<PriceInfoBean> price_info;

    /**
     * Getter name breaks the isX pattern of the other flag; it returns is_half_price unchanged,
     * false when absent.
     */
    public boolean is_half_price() {
        return is_half_price;
    }

    public boolean isHas_unused_fast_hire() {
        return has_unused_fast_hire;
    }

    public DisplayTextsBean getDisplay_texts() {
        return display_texts;
    }

    public List<PriceInfoBean> getPrice_info() {
        return price_info;
    }

    public static class DisplayTextsBean {
        private String title;
        private String information;
        private String notice;
        private String flow;

        public String getTitle() {
            return title;
        }

        public String getInformation() {
            return information;
        }

        public String getNotice() {
            return notice;
        }

        public String getFlow() {
            return flow;
        }
    }

    public static class PriceInfoBean {
        private int number;
        /**
         * free_count sits beside number, and neither is checked against the other here.
         */
        private int free_count;
        /**
         * Prices are doubles; sums such as 0.1 + 0.2 give 0.30000000000000004, so format values
         * before display.
         */
        private double price_current;
        private double price_origin;

        public int getNumber() {
            return number;
        }

        public int getFree_count() {
            return free_count;
        }

        public double getPrice_current() {
            return price_current;
        }

        public double getPrice_origin() {
            return price_origin;
        }
    }
}
