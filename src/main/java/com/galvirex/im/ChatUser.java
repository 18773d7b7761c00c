/*
 * Holds one chat participant's id, avatar URL, nickname, Tencent account and homepage type code.
 */
package com.galvirex.im;

public class ChatUser {

    public String uid;
    public String iconUrl;
    public String nickname;
    public TencentAccountResponse.TencentAccount tencent;
    public int homePageType;

    public boolean isHomepageEnterprise() {
        return homePageType == 1;
    }
}
