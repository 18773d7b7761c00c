/*
 * Detail record for one sale item: ids, text, image, price and timing strings, view and buy
 * counts, a purchase flag, and a nested user with nickname, icon, company and uid.
 */
package com.galvirex.modelv2;

public class SafeInfo {

    public String sale_id;
    public String type;
    public String title;
    public String content;
    public String image;
    public String price;
    public String hour;
    public String week;
    public String view_num;
    public String buy_num;
    public String is_buy;
    public UserBean user;

    public static class UserBean {

        public String nickname;
        public String icon_url;
        public String company;
        public String uid;
    }
}
