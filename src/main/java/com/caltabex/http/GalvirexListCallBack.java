package com.caltabex.http;

import com.galvirex.helper.ToastHelper;

import java.util.ArrayList;

/**
 * Result of a list request; a failure shows its message unless overridden.
 */
public abstract class GalvirexListCallBack<T> {

    public abstract void onSucc(ArrayList<T> list);

    public void onFailure(int code, String msg) {
        ToastHelper.show(msg);
    }
}
