package com.galvirex.view.downtime;

import android.os.CountDownTimer;

/**
 * Countdown for "resend code" buttons: ticks every second until the time is up. The listener is
 * read at each tick, so it may be set after startDown.
 */
public class CoolDownTimer {

    private static final long INTERVAL = 1000;

    private CountDownTimer mTimer;
    private CoolDownTimerListener mListener;

    public void setListener(CoolDownTimerListener listener) {
        mListener = listener;
    }

    /**
     * Starts again from millisInFuture, dropping a countdown still running.
     */
    public void startDown(long millisInFuture) {
        stopDown();
        mTimer = new CountDownTimer(millisInFuture, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    /**
     * Stops the countdown without calling onFinish.
     */
    public void stopDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
