package com.galvirex.view.countdown;

import com.galvirex.view.downtime.CoolDownTimer;

/**
 * Countdown for "resend code" buttons (CoolDownTimer): start and cancel.
 */
public class CountDownHelper extends CoolDownTimer {

    public void start(long millisInFuture) {
        startDown(millisInFuture);
    }

    public void cancel() {
        stopDown();
    }
}
