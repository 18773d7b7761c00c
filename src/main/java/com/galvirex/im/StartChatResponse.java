/*
 * Carries a started chat's type string, a name card id and both participants' user details.
 */
package com.galvirex.im;

public class StartChatResponse {
    public static String CHAT_TYPE = "chat_type";
    public static String Type_MSG = "";
    public static String Type_SQJD = "type_sqjd";

    public String chat_type;
    public String nameCardId;
    public ChatUser selfInfo;
    public ChatUser toUser;
}
