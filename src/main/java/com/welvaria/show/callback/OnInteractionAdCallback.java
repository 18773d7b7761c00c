package com.welvaria.show.callback;

/**
 * An interstitial ad; the SDK reports when it could not be shown.
 */
public interface OnInteractionAdCallback {

    void onAdError(String tag, String code, String localizedMessage);
}
