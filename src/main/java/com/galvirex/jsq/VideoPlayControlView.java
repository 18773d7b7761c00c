/*
 * Seek bar overlay for the activity's player, running on a 0 to 100 scale. The activity feeds it
 * position updates, and it hides itself 3 seconds after being shown or after a drag ends. While
 * the user drags, incoming updates are ignored; releasing seeks the attached player to the chosen
 * fraction of its duration and resumes playback. The player is set from outside and may be null,
 * in which case a drag only moves the thumb.
 */
package com.galvirex.jsq;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.aliyun.player.AliPlayer;
import com.galvirex.R;

/**
 * Video Play Control Widget.
 */
public class VideoPlayControlView extends LinearLayout implements Handler.Callback {

    private static final long DELAY_TO_HIDE = 3000;
    private static final int MSG_HIDE_SEEK_BAR = 1000;

    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    private SeekBar mSeekBar;
    private AliPlayer mPlayer;

    private boolean mIsSeekbarTouching;

    public VideoPlayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sns_video_play_control, this, true);
        mSeekBar = findViewById(R.id.seek_bar);
        mSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.alivc_info_seekbar_bg_blue));
        mSeekBar.setThumb(getResources().getDrawable(R.drawable.alivc_info_seekbar_thumb_blue));
        mSeekBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels auto-hide while the thumb is held, and blocks updateProgress so incoming
                // positions do not move the thumb.
                mHandler.removeMessages(MSG_HIDE_SEEK_BAR);
                mIsSeekbarTouching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsSeekbarTouching = false;
                mHandler.removeMessages(MSG_HIDE_SEEK_BAR);
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_SEEK_BAR, DELAY_TO_HIDE);
                if (mPlayer != null) {
                    // Example: a duration of 120000 with progress 25 seeks to 30000.
                    mPlayer.seekTo((long) (mPlayer.getDuration() * seekBar.getProgress()/100f));
                    mPlayer.start();
                    mPlayer.redraw();
                }
            }
        });
    }

    public void updateProgress(long current, long total) {
        if (mIsSeekbarTouching) {
            return;
        }
        // Rounded percent, or 100 when total is 0; for example 30000 of 120000 gives 25, and the
        // bar is only updated when that value differs.
        int progress = total == 0 ? 100 : Math.round(current * 100f/total);
        if (Math.abs(progress - mSeekBar.getProgress()) > 0) {
            mSeekBar.setProgress(progress);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        mHandler.removeMessages(MSG_HIDE_SEEK_BAR);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SEEK_BAR, DELAY_TO_HIDE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the hide message is ever sent, so any message hides the view.
        setVisibility(GONE);
        return true;
    }

    public void setPlayer(AliPlayer player) {
        mPlayer = player;
    }
}
