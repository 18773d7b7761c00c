// Stand-in for the old WeChat SDK's WXAPIFactory (libammsdk, not served; WeChat cannot be reached
// here). The link it makes behaves as when WeChat is not installed: registering and sending fail, so
// no WeChat sign-in or payment happens.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq request) {
                return false;
            }
        };
    }
}
