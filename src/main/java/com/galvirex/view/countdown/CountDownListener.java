package com.galvirex.view.countdown;

import com.galvirex.view.downtime.CoolDownTimerListener;

/**
 * Countdown callbacks of CountDownHelper: onTick with the remaining milliseconds, then onFinish.
 */
public interface CountDownListener extends CoolDownTimerListener {
}
