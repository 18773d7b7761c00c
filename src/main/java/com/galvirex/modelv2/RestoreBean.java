/*
 * Holds one product's type, id, name and price, with the price kept as text.
 */
package com.galvirex.modelv2;

public class RestoreBean {

    public int product_type;
    public String product_id;
    public String product_name;
    public String price;
}
