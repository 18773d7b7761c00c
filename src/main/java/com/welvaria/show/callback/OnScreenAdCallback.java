package com.welvaria.show.callback;

/**
 * A splash-screen ad: besides error, show and click, the user skipped it, its countdown ran out, or it did
 * not load in time.
 */
public interface OnScreenAdCallback extends OnSimpleAdCallback {

    void onAdTimeSkip(String tag);

    void onAdTimeOver(String tag);

    void onAdTimeOut(String tag, String localizedMessage);
}
