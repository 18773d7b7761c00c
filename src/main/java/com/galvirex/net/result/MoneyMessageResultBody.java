/*
 * Holds one page of balance-change records. Every record value stays as the text received, so
 * callers parse amounts and times themselves.
 */
package com.galvirex.net.result;

import java.util.List;

/**
 * A page of the balance messages (/apimessage/coin). Amounts are text; way "add" is money in.
 */
public class MoneyMessageResultBody {
    /**
     * This field has no initializer, so it stays null when the reply has no recordsUserCoins;
     * check it before iterating.
     */
    List<RecordsUserCoinsBean> recordsUserCoins;

    public List<RecordsUserCoinsBean> getRecordsUserCoins() {
        return recordsUserCoins;
    }

    public static class RecordsUserCoinsBean {
        String reason;
        String time;
        /**
         * This is the only public field in the record and has no getter, so callers read it
         * directly.
         */
        public String updateTime;
        String hash;
        String use;
        String way;
        String total;
        String deliver;
        String uri;

        public String getReason() {
            return reason;
        }

        public String getTime() {
            return time;
        }

        public String getHash() {
            return hash;
        }

        public String getUse() {
            return use;
        }

        public String getWay() {
            return way;
        }

        public String getTotal() {
            return total;
        }

        public String getDeliver() {
            return deliver;
        }

        public String getUri() {
            return uri;
        }
    }
}
