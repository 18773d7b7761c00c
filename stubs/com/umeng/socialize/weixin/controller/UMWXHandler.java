// Stand-in for UMeng social 4.x UMWXHandler (not served): the WeChat sign-in and share handler.
// WeChat cannot be reached here, so adding it to the social SDK adds nothing to sign in with.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void addToSocialSDK() {
    }
}
