package com.caltabex.upload;

import com.galvirex.helper.ToastHelper;

import java.util.ArrayList;

/**
 * Result of listing the uploaded files of a group; a failure shows its message unless
 * overridden.
 */
public abstract class ListUploadCallback<T> {

    public abstract void onSuccess(ArrayList<T> list);

    public void onFailure(int code, String msg) {
        ToastHelper.show(msg);
    }
}
