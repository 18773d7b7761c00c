package com.welvaria.show.callback;

/**
 * A draw (full-screen feed) ad; the SDK reports when it could not be shown.
 */
public interface OnDrawAdCallback {

    void onAdError(String tag, String code, String localizedMessage);
}
