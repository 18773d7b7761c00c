/*
 * Pulls resultStatus and result out of an Alipay pay() reply, given either as a map or as
 * semicolon-separated key={value} text. memo is ignored. A field stays null when its key is absent
 * or the input is null or empty.
 */
package com.galvirex.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result of the Alipay SDK's pay(): a map of resultStatus, result and memo, or the same as
 * text "resultStatus={9000};memo={...};result={...}".
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Takes the text between the first "key={" and the last "}"; for example, "result={ok}"
        // gives "ok".
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
