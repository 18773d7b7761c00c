package com.belveren.pushlibrary.modules.chat;

import com.belveren.pushlibrary.modules.chat.base.ChatManagerKit;
import com.tencent.imsdk.TIMConversationType;

/**
 * The open chat with one user.
 */
public class C2CChatManagerKit extends ChatManagerKit {

    private static final String TAG = "C2CChatManagerKit";
    private static final C2CChatManagerKit sInstance = new C2CChatManagerKit();

    public static C2CChatManagerKit getInstance() {
        return sInstance;
    }

    @Override
    protected TIMConversationType getConversationType() {
        return TIMConversationType.C2C;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
