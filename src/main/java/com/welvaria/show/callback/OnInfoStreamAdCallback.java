package com.welvaria.show.callback;

/**
 * An info-stream (feed) ad; the SDK reports when it could not be shown.
 */
public interface OnInfoStreamAdCallback {

    void onAdError(String tag, String code, String localizedMessage);
}
