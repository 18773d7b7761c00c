package com.welvaria.show.callback;

/**
 * What happens to an ad: it failed (with the platform tag, error code and message), showed, or was clicked.
 */
public interface OnSimpleAdCallback {

    void onAdError(String tag, String code, String localizedMessage);

    void onAdShow(String tag);

    void onAdClicked(String tag);
}
