/*
 * Holds a ping count, a message, a data string and VIP details; isDevVip tests vip_type.
 */
package com.galvirex.modelv2;

public class PingData {

    public int ping_num;
    public String message;
    public int vip_type;
    public String data;
    public String vip_name;

    //2-认证开发者
    public boolean isDevVip() {
        return 2 == vip_type;
    }


}
