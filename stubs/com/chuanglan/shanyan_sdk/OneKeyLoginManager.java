// Stand-in for Shanyan one-key sign-in's OneKeyLoginManager (not served; the carrier sign-in
// service cannot be reached here). Every request reports "not available" on the main thread, so the
// app falls back to its own SMS or password sign-in. The sign-in page never opens, so its privacy
// check box stays as the theme config sets it.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;
import android.widget.Checkable;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    public static final int CODE_NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE = "一键登录不可用";

    private static OneKeyLoginManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PrivacyState privacyCheckBox = new PrivacyState();

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.getPhoneInfoStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        privacyCheckBox.setChecked(config.isPrivacyState());
    }

    public void openLoginAuth(boolean finishOnSuccess, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                openListener.getOpenLoginAuthStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
            }
        });
    }

    public Checkable getPrivacyCheckBox() {
        return privacyCheckBox;
    }

    /**
     * The sign-in page is never opened, so there is nothing to close.
     */
    public void finishAuthActivity() {
    }

    /**
     * Drops the answers not yet delivered.
     */
    public void removeAllListener() {
        handler.removeCallbacksAndMessages(null);
    }

    private static class PrivacyState implements Checkable {

        private boolean checked;

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            checked = !checked;
        }
    }
}
