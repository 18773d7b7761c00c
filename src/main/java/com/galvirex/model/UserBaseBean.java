/*
 * Public-field bean holding a user's uid, nickname, two icon fields, and occupation and direction
 * options.
 */
package com.galvirex.model;

public class UserBaseBean {

    public String icon_url;
    public String uid;
    public String nickname;
    public String occupation_op;
    public String direction_op;
    public String icon;
}
