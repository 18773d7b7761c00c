package com.galvirex.pupwindow;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Guide bubble shown under the Ping button once real-name authentication is done.
 */
public class PingGuidePupWindow extends GuidePupWindow {

    public PingGuidePupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHint("点击Ping一下，让需求方更快发现你", android.R.color.transparent, android.view.Gravity.CENTER_HORIZONTAL);
    }
}
