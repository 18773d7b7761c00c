package com.caltabex.upload;

import com.galvirex.helper.ToastHelper;

/**
 * Result of one upload; a failure shows its message unless overridden.
 */
public abstract class UploadCallback<T> {

    public abstract void onSuccess(T data);

    public void onFailure(int code, String msg) {
        ToastHelper.show(msg);
    }
}
