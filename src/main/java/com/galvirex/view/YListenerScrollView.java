/*
 * ScrollView that reports its vertical offset to one OnScrollListener, both while touched and
 * after the finger lifts. lastScrollY is shared by the touch path and the handler. On ACTION_UP
 * the handler polls getScrollY every 5 ms, re-posting itself while the value keeps changing.
 * Polling stops at the first read that equals the previous one.
 */
package com.galvirex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class YListenerScrollView extends ScrollView {

    private int lastScrollY;
    private OnScrollListener onScrollListener;

    public YListenerScrollView(Context context) {
        this(context, null);
    }

    public YListenerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The offset is reported on every touch event before super handles it, so it reflects the
        // position before this event scrolls.
        if (onScrollListener != null) {
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        // Polling starts on release even when no listener is set; the handler then tracks
        // lastScrollY silently.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessageDelayed(handler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }

    // Keeps polling the scroll position after the finger is lifted until scrolling stops
    private Handler handler = new Handler(){
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            // If successive reads are 300, 340, 360, 360, the listener gets 340, 360, 360 and no
            // further message is posted after the last read.
            int scrolly = getScrollY();
            if(lastScrollY!=scrolly){
                lastScrollY=scrolly;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);

            }
            if(onScrollListener!=null){
                onScrollListener.onScroll(scrolly);
            }

        }
    };

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null stops the reports.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
