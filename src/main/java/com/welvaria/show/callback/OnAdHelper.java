package com.welvaria.show.callback;

/**
 * The integrating developer's view of an ad: reported once per ad shown and per ad clicked, and on errors.
 */
public interface OnAdHelper {

    void onAdError(String tag, String code, String localizedMessage);

    void onAdShow(String tag);

    void onAdClicked(String tag);
}
