package com.galvirex.helper;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Registers the app with WeChat (the WeChat open SDK), so that WeChat sign-in, pay and share can
 * call back into it; without WeChat installed the calls do nothing.
 */
public class WXHelper {

    private static IWXAPI sApi;

    public static void regToWx(Activity activity) {
        if (sApi == null) {
            sApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), UmengLoginHelper.WX_appID, true);
        }
        sApi.registerApp(UmengLoginHelper.WX_appID);
    }

    public static void unregWx(Activity activity) {
        if (sApi != null) {
            sApi.unregisterApp();
            sApi = null;
        }
    }
}
