// Stand-in for the Aliyun player SDK's AliPlayer (not served; its native player and the video
// service cannot run here). It plays nothing, without error: a source prepares to an empty video
// (duration 0), and starting it completes at once. Listeners are called on the main thread with the
// states 1 initialised, 2 prepared, 6 completed, 0 idle.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.source.VidAuth;

/**
 * States move in order: setDataSource posts 1, prepare posts 2 and then onPrepared, start posts 6
 * and then onCompletion, and reset drops pending posts and posts 0. release goes back to idle
 * without any callback and clears every listener. prepare without a source does nothing, and so
 * does start outside state 2. The error and info listeners are stored but never called.
 * setDisplay, seekTo and pause ignore their arguments, unlike the SDK player, which renders to the
 * surface and seeks.
 */
public class AliPlayer {

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_COMPLETION = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_IDLE;
    private VidAuth source;

    private IPlayer.OnStateChangedListener onStateChangedListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnInfoListener onInfoListener;

    AliPlayer() {
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    /**
     * There is no frame to draw.
     */
    public void redraw() {
    }

    public long getDuration() {
        return 0;
    }

    public void setDataSource(VidAuth source) {
        this.source = source;
        changeState(STATE_INITIALIZED);
    }

    public void prepare() {
        if (source == null) {
            return;
        }
        changeState(STATE_PREPARED);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (state != STATE_PREPARED) {
            return;
        }
        changeState(STATE_COMPLETION);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
    }

    /**
     * Nothing ever plays, so there is nothing to pause.
     */
    public void pause() {
    }

    public void seekTo(long position) {
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        changeState(STATE_IDLE);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        state = STATE_IDLE;
        onStateChangedListener = null;
        onErrorListener = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onInfoListener = null;
    }

    private void changeState(final int newState) {
        state = newState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onStateChangedListener != null) {
                    onStateChangedListener.onStateChanged(newState);
                }
            }
        });
    }
}
