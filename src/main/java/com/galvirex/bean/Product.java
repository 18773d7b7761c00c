/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package com.galvirex.bean;

public class Product {
}
