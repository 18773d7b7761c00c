/*
 * Public fields for a user and their appoint_weight, all stored as strings.
 */
package com.galvirex.modelv2;

public class WeightBean {
    public String uid;
    public String nickname;
    public String icon_url;
    public String appoint_weight;
}
