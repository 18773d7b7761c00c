package com.galvirex.model;

/**
 * The contact info of a user as the contact dialogs show it (recordUserLogin, toUserInfo): a
 * UserInfo with the homepage type and the VIP state under their other key names.
 */
public class SubUserInfo extends UserInfo {
    public int homePageType;
    public String vip_type_id;
    public boolean is_vip;
}
