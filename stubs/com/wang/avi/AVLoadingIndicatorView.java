// Stand-in for AVLoadingIndicatorView (com.wang.avi:library, not served): a spinning loading indicator.
// The platform's indeterminate ProgressBar draws and animates it; it shows and hides with visibility.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
