// Stand-in for EaseUI's EaseNotifier (the Hyphenate UI kit, not served): alerts for new messages.
// No message is ever received here, and the stand-in makes no sound, vibration or notification.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {

    public void vibrateAndPlayTone(EMMessage message) {
    }

    public void onNewMsg(EMMessage message, String nick) {
    }
}
