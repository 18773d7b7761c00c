// Stand-in for the Alipay pay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served; the
// payment service cannot be reached here). Every payment answers unpaid: resultStatus "6001"
// (cancelled), in the map form of payV2 and the "key={value};" string form of pay.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String STATUS_CANCELLED = "6001";
    private static final String MEMO = "支付宝不可用，支付已取消";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", MEMO);
        return result;
    }

    public String pay(String orderInfo) {
        return "resultStatus={" + STATUS_CANCELLED + "};memo={" + MEMO + "};result={}";
    }
}
