/*
 * Plain public-field row with no defaults: Strings start as null and num starts at 0.
 */
package com.galvirex.bean;

public class NewsListBean {

    public String name;

    public String icon;

    public int num;

    public String desc;

    public String time;


    public String fromuid;
    public String msg_group;
    public String type;
}
