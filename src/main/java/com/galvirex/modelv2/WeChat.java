/*
 * Plain public fields for a WeChat profile; questions is a list with an unspecified element type.
 */
package com.galvirex.modelv2;

import java.util.List;

public class WeChat {

    public String uid;
    public String name;
    public String wechat_user;
    public String fans;
    public String follow;
    public List<?> questions;
    public String thanks;
    public String agrees;
}
