/*
 * Declares an empty class with no fields or methods.
 */
package com.galvirex.bean;

public class CircleRecommendBean {
}
