/*
 * Public-field holder with no methods: every value, counts and timestamps included, is a String
 * kept without parsing or checks.
 */
package com.galvirex.modelv2;

public class JueJin {

    public String juejin_user;
    public String read_num;
    public String attention_num;
    public String boiling_point;
    public String like_num;
    public String uid;
    public String name;
    public String description;
    public String image;
    public String business_card;
    public String created_at;
    public String updated_at;
    public String deleted_at;
}
