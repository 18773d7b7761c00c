/*
 * Holds a nested Product offer together with an amount and a balance; Product carries the price,
 * coupon deduction, view limit and payment-method flags. Values are kept exactly as set, and no
 * totals or checks are computed from them.
 */
package com.galvirex.model;

public class ProductInfo {

    Product product_info;
    /**
     * amount has a getter but no setter, so only code with package access or reflection can fill
     * it; otherwise it stays 0.0.
     */
    double amount;
    /**
     * balance is a String, unlike the numeric amount, so any arithmetic with it needs parsing by
     * the caller.
     */
    String balance;

    public static class Product {
        String type;
        String id;
        String title;
        float price;
        int view_limit;
        float  cash_coupon_deduction;
        /**
         * allow_alipay and allow_wechat are public and read as fields; allow_balance_pay is public
         * too and also has accessors, and both routes reach the same field.
         */
        public boolean allow_alipay;
        public boolean allow_wechat;
        public boolean allow_balance_pay;

        public float getCash_coupon_deduction() {
            return cash_coupon_deduction;
        }

        public String getId() {
            return id;
        }

        /**
         * Keeps the decimals the server sent, e.g. 9.99. setPrice accepts only whole numbers.
         */
        public float getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getView_limit() {
            return view_limit;
        }

        public boolean isAllow_balance_pay() {
            return allow_balance_pay;
        }

        public void setAllow_balance_pay(boolean allow_balance_pay) {
            this.allow_balance_pay = allow_balance_pay;
        }

        public void setCash_coupon_deduction(float cash_coupon_deduction) {
            this.cash_coupon_deduction = cash_coupon_deduction;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setView_limit(int view_limit) {
            this.view_limit = view_limit;
        }
    }

    public double getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public Product getProduct_info() {
        return product_info;
    }

    public void setProduct_info(Product product_info) {
        this.product_info = product_info;
    }
}
