/*
 * Two counters, for publishing and refreshing, parsed as ints; missing keys give 0.
 */
package com.galvirex.modelv2;

public class PublishNum {
    public int publish_num;
    public int refresh_num;
}
