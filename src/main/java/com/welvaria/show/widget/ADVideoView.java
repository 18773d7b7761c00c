/*
 * A VideoView for ad playback that reports loading, completion and errors through one callback
 * with numeric states and runs an optional countdown timer from the first rendered frame. The
 * constructors attach the media listeners once; handlePrepared starts playback, handleInfo creates
 * the timer when maxCountTime is positive, and completion or error clear the saved position and
 * cancel the timer. pausePlayback and resumePlayback work as a pair: pause records the position
 * and folds running time into the timer's elapsed total, resume seeks back and restarts both.
 */
package com.welvaria.show.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.VideoView;

import sdk.ad.core.helper.PausableCountDownTimer;
import sdk.ad.core.helper.VideoCountDownTimer;

public class ADVideoView extends VideoView {
    public PausableCountDownTimer countDownTimer;

    /**
     * -1 means there is no position to restore; completion and error both reset it to -1.
     */
    public int savedPosition = -1;
    public boolean listenersAttached = false;
    /**
     * Countdown length handed to VideoCountDownTimer; zero or less means no timer is created.
     */
    public long maxCountTime = 0;
    public OnVideoViewCallback callback;

    public void setMaxCountTimeDuration(long timeDuration) {
        maxCountTime = timeDuration;
    }

    public void setOnADVideoViewInnerCallback(OnVideoViewCallback callback) {
        this.callback = callback;
    }

    public String videoUrl;

    public void setVideoUrl(String url) {
        videoUrl = url;
        setVideoPath(url);
    }

    public void setListenersAttached(boolean attached) {
        listenersAttached = attached;
    }

    public static int getPlaySeconds(ADVideoView advv) {
        return advv.getCurrentPlaySeconds();
    }

    /**
     * Gives only the seconds within the current minute: at 75,000 ms it returns 75 % 60 = 15.
     */
    private int getCurrentPlaySeconds() {
        return getCurrentPosition() / 1000 % 60;
    }

    public ADVideoView(Context context) {
        this(context, null);
    }

    public ADVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    /**
     * Returns false so VideoView's own info handling still runs.
     */
    private boolean handleInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // 视频开始渲染了
            if (countDownTimer == null && maxCountTime > 0) {
                countDownTimer = new VideoCountDownTimer(this, maxCountTime, 1000);
                countDownTimer.start();
            }
        }
        return false;
    }

    /**
     * Maps platform error codes to a message and reports state 1003; codes not matched leave the
     * message empty. Returning false makes VideoView also invoke the completion listener, so state
     * 1002 can follow 1003.
     */
    private boolean handleError(MediaPlayer mp, int what, int extra) {
        savedPosition = -1;
        cancelTimer();
        if (callback != null) {
            String msg = "";
            if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                msg = "网络服务错误";
            } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                    msg = "网络文件错误";// 文件错误，一般是网络问题导致的数据读取失败
                } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                    msg = "网络超时";//超时问题
                } else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                    msg = "不支持的视频类型";//播放的视频类型不支持
                }
            }
            callback.onFinish(1003, msg);
        }
        return false;
    }

    /**
     * Clears the saved position before reporting 1002, so a later prepare starts from the
     * beginning.
     */
    private void handleCompletion(MediaPlayer mp) {
        savedPosition = -1;
        cancelTimer();
        if (callback != null) {
            callback.onFinish(1002, "播放完成");
        }
    }

    private void handlePrepared(MediaPlayer mp) {
        // A positive saved position means playback was paused and prepared again, so it resumes
        // there without reporting 1001; a saved position of 0 counts as a fresh start.
        if (savedPosition > 0) {//如果跳出过继续播放
            resumePlayback();
            return;
        }
        start();
        if (callback != null) {
            callback.onFinish(1001, "缓存完成");
        }
    }

    public void pausePlayback() {
        // The position is saved even when nothing is playing, so a following resumePlayback always
        // has a target to seek to.
        savedPosition = getCurrentPosition();
        if (isPlaying()) {
            pause();
        }
        if (countDownTimer != null) {
            // stop ticking and add the time run since the last mark to the elapsed total
            synchronized (countDownTimer) {
                countDownTimer.handler.removeMessages(1);
                // E.g. lastTime 5000 and now 8000 adds 3000 ms to elapsedTime, and 8000 becomes
                // the mark for the next interval.
                long lastTime = countDownTimer.lastTime;
                countDownTimer.lastTime = SystemClock.elapsedRealtime();
                countDownTimer.elapsedTime += countDownTimer.lastTime - lastTime;
                countDownTimer.updateElapsed(countDownTimer.elapsedTime);
            }
        }
    }

    /**
     * Seeks only when a position was saved, then restarts playback and the timer that
     * pausePlayback stopped.
     */
    public void resumePlayback() {
        if (savedPosition >= 0) {
            seekTo(savedPosition);
        }
        start();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public final void setupListeners() {
        // The flag stops repeated calls from registering again; resetting it with
        // setListenersAttached(false) lets a later call register anew.
        if (listenersAttached) return;
        listenersAttached = true;

        setOnPreparedListener(this::handlePrepared);
        setOnInfoListener(this::handleInfo);
        setOnErrorListener(this::handleError);
        setOnCompletionListener(this::handleCompletion);
    }

    /**
     * Marks the timer cancelled and drops its queued messages under the same lock pausePlayback
     * takes, then nulls the reference so handleInfo can create a fresh timer.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            synchronized (countDownTimer) {
                countDownTimer.cancelled = true;
                countDownTimer.handler.removeMessages(1);
            }
            countDownTimer = null;
        }
    }

    public interface OnVideoViewCallback {
        void onFinish(int state, String msg);
    }
}
