// Stand-in for the Quads banner SDK's PausableCountDownTimer (sdk.ad.core, not served): a count
// down that can be paused. Message 1 on the main-thread handler is the next tick; the owner stops it
// by removing that message, adds the time run so far to elapsedTime and calls updateElapsed, and
// resumes it with start().
package sdk.ad.core.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableCountDownTimer {

    private static final int MSG_TICK = 1;

    private final long millisInFuture;
    private final long countDownInterval;

    public long lastTime;
    public long elapsedTime;
    public boolean cancelled;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (PausableCountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                long now = SystemClock.elapsedRealtime();
                elapsedTime += now - lastTime;
                lastTime = now;
                updateElapsed(elapsedTime);
                if (!cancelled && elapsedTime < millisInFuture) {
                    sendEmptyMessageDelayed(MSG_TICK, Math.min(countDownInterval, millisInFuture - elapsedTime));
                }
            }
        }
    };

    protected PausableCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public synchronized void start() {
        if (cancelled || elapsedTime >= millisInFuture) {
            return;
        }
        lastTime = SystemClock.elapsedRealtime();
        handler.removeMessages(MSG_TICK);
        handler.sendEmptyMessageDelayed(MSG_TICK, Math.min(countDownInterval, millisInFuture - elapsedTime));
    }

    public void updateElapsed(long elapsed) {
        if (elapsed >= millisInFuture) {
            onFinish();
        } else {
            onTick(millisInFuture - elapsed);
        }
    }

    protected void onTick(long millisUntilFinished) {
    }

    protected abstract void onFinish();
}
