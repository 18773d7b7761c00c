/*
 * Wraps a list of product entries, each with a type, an id, a name, the original price as text,
 * the price as a float and the count as text.
 */
package com.galvirex.modelv2;

import java.util.List;

public class ProductPayBean {

    public List<ProductInfoBean> product_info;

    public static class ProductInfoBean {

        public int product_type;
        public String product_id;
        public String name;
        public String original_price;
        public float  price;
        public String num;
    }
}
