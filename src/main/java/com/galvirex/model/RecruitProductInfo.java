/*
 * Wraps one ProductInfoBean under product_info; price is a float and product_type is an int.
 */
package com.galvirex.model;

public class RecruitProductInfo {
    public static class ProductInfoBean {
        public String name;
        public float price;
        public int product_type;
        public String product_id;
    }

    public ProductInfoBean product_info;
}
