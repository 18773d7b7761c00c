package com.galvirex.model;

/**
 * The price of a product to pay (/api/pay/getPaymentInfo): the amount and the order info.
 */
public class ProductPayInfo {
    double amount;
    OrderInfo order_info;

    public double getAmount() {
        return amount;
    }

    public OrderInfo getOrderInfo() {
        return order_info;
    }

    public static class OrderInfo {
        String message;
        String coupon_id;

        public String getMessage() {
            return message;
        }

        public String getCouponId() {
            return coupon_id;
        }
    }
}
