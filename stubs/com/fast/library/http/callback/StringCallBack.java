// Stand-in for the in-house com.fast.library framework (not served): the callback of an HTTP request
// whose reply is read as text: onSuccess(body) or onFailure(code, message), with upload progress and
// onFinish at the end.
package com.fast.library.http.callback;

public abstract class StringCallBack {

    public abstract void onSuccess(String content);

    public abstract void onFailure(int errorCode, String message);

    public void onProgress(int progress, long networkSpeed, boolean done) {
    }

    public void onFinish() {
    }
}
