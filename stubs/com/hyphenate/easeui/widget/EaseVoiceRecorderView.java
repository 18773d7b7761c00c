// Stand-in for EaseUI's EaseVoiceRecorderView (the Hyphenate UI kit, not served): press-to-talk
// recording. The plain input menu has no talk button and nothing is recorded, so it stays hidden.
package com.hyphenate.easeui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class EaseVoiceRecorderView extends FrameLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setAttachedActivity(Activity activity) {
    }

    public boolean onPressToSpeakBtnTouch(View view, MotionEvent event, EaseVoiceRecorderCallback callback) {
        return false;
    }
}
