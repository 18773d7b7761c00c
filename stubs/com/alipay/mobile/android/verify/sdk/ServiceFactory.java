// Stand-in for the Alipay face verification SDK's ServiceFactory (not served; the identity service
// cannot be reached here). Every verification reports "not available" (resultStatus "4000") on the
// main thread; nothing is verified.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    public static final String STATUS_NOT_AVAILABLE = "4000";
    private static final String BIZ_CODE = "FACE";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ServiceFactory() {
    }

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    /**
     * Face verification is the one flow this stand-in knows.
     */
    public String getBizCode(Context context) {
        return BIZ_CODE;
    }

    public void startService(Context context, JSONObject params, final ICallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new HashMap<>();
                result.put("resultStatus", STATUS_NOT_AVAILABLE);
                result.put("memo", "人脸认证不可用");
                callback.onResponse(result);
            }
        });
    }
}
