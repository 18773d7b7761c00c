// Stand-in for TalkingData's Order (com.tendcloud.tenddata, not served; the analytics service cannot
// be reached here): an order built for payment tracking. Nothing is recorded or sent.
package com.tendcloud.tenddata;

public class Order {

    private Order() {
    }

    public static Order createOrder(String orderId, int total, String currencyType) {
        return new Order();
    }

    public Order addItem(String itemId, String category, String name, int unitPrice, int amount) {
        return this;
    }
}
