// Stand-in for UMeng social 4.x UMSocialService (not served; the social sign-in and share services
// cannot be reached here). Sign-in, profile and share requests report "not available" on the main
// thread through the listeners the app already handles, so the app's own sign-in is used and no
// share is posted.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {

    public static final int STATUS_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "第三方登录不可用";

    private final SocializeConfig config = new SocializeConfig();
    private final Handler handler = new Handler(Looper.getMainLooper());

    UMSocialService() {
    }

    public void setShareContent(String content) {
    }

    public void setShareMedia(UMImage image) {
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, STATUS_NOT_AVAILABLE);
            }
        });
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(new SocializeException(NOT_AVAILABLE), platform);
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(STATUS_NOT_AVAILABLE, null);
            }
        });
    }
}
