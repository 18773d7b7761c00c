package com.galvirex.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Shares a link to WeChat, WeChat Moments, Weibo and QQ through the UMeng social service, or by
 * text message.
 */
public class UmengShareHelper {

    private final Activity mActivity;
    private final UMSocialService mController;

    public UmengShareHelper(Activity activity) {
        mActivity = activity;
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    /**
     * @param showResult tells the user whether the share went through
     */
    public void wxShare(ShareData data, boolean showResult) {
        share(SHARE_MEDIA.WEIXIN, data, showResult);
    }

    public void wxCircleShare(ShareData data, boolean showResult) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE, data, showResult);
    }

    public void sinaShare(ShareData data, boolean showResult) {
        share(SHARE_MEDIA.SINA, data, showResult);
    }

    public void qqShare(ShareData data, boolean showResult) {
        share(SHARE_MEDIA.QQ, data, showResult);
    }

    /**
     * The text is the title, the content and the link, each on its own line; the picture goes
     * with it when there is one.
     */
    private void share(SHARE_MEDIA platform, ShareData data, final boolean showResult) {
        mController.setShareContent(joinLines(data.getTitle(), data.getContent(), data.getUrl()));
        if (data.getUmImage() != null) {
            mController.setShareMedia(data.getUmImage());
        }
        mController.postShare(mActivity, platform, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode) {
                if (showResult) {
                    ToastHelper.show(eCode == 200 ? "分享成功" : "分享失败");
                }
            }
        });
    }

    /**
     * Hands a sign-in result (Weibo, QQ) back to the service.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the SMS app with the title and the link filled in.
     */
    public static void sendSMS(ShareData data, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", joinLines(data.getTitle(), data.getUrl()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.show("没有可以发送短信的应用");
        }
    }

    private static String joinLines(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public static class ShareData {
        private String title;
        private String content;
        private String url;
        private UMImage umImage;
        private int type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public UMImage getUmImage() {
            return umImage;
        }

        public void setUmImage(UMImage umImage) {
            this.umImage = umImage;
        }

        /**
         * Kind of the shared thing; the screens set 2, a web page.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
