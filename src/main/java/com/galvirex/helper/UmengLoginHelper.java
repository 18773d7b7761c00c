/*
 * Holds an Activity and a Umeng social service controller fetched for the com.umeng.login
 * descriptor, alongside public constants for the WeChat and QQ app credentials.
 */
package com.galvirex.helper;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class UmengLoginHelper {
    private Activity activity;

    public UmengLoginHelper(Activity activity) {
        this.activity = activity;
          // mController is final, so it has to be assigned in the constructor even though it is
          // declared after it.
          mController = UMServiceFactory.getUMSocialService("com.umeng.login");
    }

    final UMSocialService mController;
    // 微信平台key
    public static final String WX_appID = "YOUR_WX_APP_ID";
    public static final String WX_appSecret = "YOUR_WX_APP_SECRET";


    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

}
