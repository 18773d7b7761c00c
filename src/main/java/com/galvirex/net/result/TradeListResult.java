/*
 * Holds one page of trade and notice messages together with its paging state. hasPrev tells
 * whether older entries remain, and lastID marks where this page stopped. Each entry can carry a
 * quick member signup offer and an order summary, and either may be null.
 */
package com.galvirex.net.result;

import java.util.List;

/**
 * A page of trade and notice messages (/api/message/getMessageList), read backwards from lastID.
 */
public class TradeListResult {
    boolean hasPrev;
    String lastID;
    List<ListBean> list;

    public boolean isHasPrev() {
        return hasPrev;
    }

    public String getLastID() {
        return lastID;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A quick member signup offered in a message; isVip lists the member types ("1" developer).
     */
    public static class HuiyuanQuick {
        public String isVip;
        public String objType;
        public String objId;
    }

    public static class ListBean {
        /**
         * Quick signup state: "0" not open, "1" open, "2" ended.
         */
        public String quick_status;
        /**
         * This value is in seconds, unlike the milliseconds in SystemMsgResultBody. Multiply by
         * 1000 before building a java.util.Date, so 60 becomes 60000.
         */
        long time;
        String content;
        String url;
        String extra;
        /**
         * This is null when the message offers no signup, and isHuiyuanQuick tests exactly that.
         */
        HuiyuanQuick huiyuanQuick;
        OrderInfoBean orderInfo;

        /**
         * Seconds since the epoch.
         */
        public long getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getExtra() {
            return extra;
        }

        /**
         * This is only a presence check and ignores quick_status, so a signup whose status is "2"
         * still returns true.
         */
        public boolean isHuiyuanQuick() {
            return huiyuanQuick != null;
        }

        public HuiyuanQuick getHuiyuanQuick() {
            return huiyuanQuick;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public static class OrderInfoBean {
            String orderNo;
            String productTitle;
            String statusName;
            /**
             * Both amounts are text as received, so parse them before comparing or adding.
             */
            String realAmount;
            String originAmount;
            String channelName;
            /**
             * Both times are text as received; no format is fixed here, so parse them with care.
             */
            String createdAt;
            String payTime;
            String publicComment;

            public String getOrderNo() {
                return orderNo;
            }

            public String getProductTitle() {
                return productTitle;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getRealAmount() {
                return realAmount;
            }

            public String getOriginAmount() {
                return originAmount;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getPublicComment() {
                return publicComment;
            }
        }
    }
}
