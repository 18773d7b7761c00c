/*
 * Callbacks for a countdown: onTick receives the milliseconds remaining and onFinish signals the
 * end.
 */
package com.galvirex.view.downtime;

public interface CoolDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();

}
