// Stand-in for the Aliyun player SDK's IPlayer (com.aliyun.sdk.android:AliyunPlayer, not served;
// native player and video service): the player's listeners.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }
}
