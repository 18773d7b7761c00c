/*
 * Holds one CSDN profile record; counts and timestamps are all kept as unparsed Strings.
 */
package com.galvirex.modelv2;

public class Csdn {
    public String uid;
    public String csdn_user;
    public String image;
    public String name;
    public String description;
    public String blog_num;
    public String resources_num;
    public String created_at;
    public String updated_at;
    public String deleted_at;
}
