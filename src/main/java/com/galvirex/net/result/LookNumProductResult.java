package com.galvirex.net.result;

/**
 * The products that buy more views (/apiorder/get_products); no field is read.
 */
public class LookNumProductResult {
}
