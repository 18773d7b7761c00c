package com.belveren.pushlibrary.base;

/**
 * The result of an IM module call: onSuccess with the call's data, or onError with the module that failed
 * and the IM error.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
