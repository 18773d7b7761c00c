package com.welvaria.show.callback;

/**
 * A reward video ad: besides error, show and click, the video played to the end, was closed, or its
 * reward was checked.
 */
public interface OnRewardVideoAdCallback extends OnSimpleAdCallback {

    void onVideoComplete(String tag);

    void onCloseClicked(String tag);

    void onRewardVerify(String tag, boolean rewardVerify, String transId, String user);
}
