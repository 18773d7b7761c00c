/*
 * Shows a captcha view inside a NormalDialog and hands the verification token to the caller.
 * checkRobot inflates the captcha layout, sets it as the dialog's custom content and starts
 * loading it. Each captcha event is reported as a tracking event tagged with from. On success the
 * dialog is dismissed and the listener receives the token one second later. Dismissing the dialog
 * by any path destroys the captcha view.
 */
package com.galvirex.dailog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.cjoe.utils.ConnectionUtils;
import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.dx.mobile.captcha.DXCaptchaView;
import com.galvirex.R;
import com.galvirex.listener.ResponseListener;
import com.galvirex.track.Tracker;
import com.galvirex.utils.AppContext;
import com.galvirex.utils.UIUtil;

import java.util.Map;

public final class CheckRobotDialog {


    /**
     * Must run on the UI thread, since it inflates views and shows a dialog. The listener is
     * called only on success; a failed or cancelled attempt never calls it.
     */
    public static void checkRobot(final Activity activity,final String from ,final ResponseListener<String> listener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_dingxiang_verify, null);
        final DXCaptchaView dxCaptchaView = (DXCaptchaView) contentView.findViewById(R.id.dxCaptcha);
        dxCaptchaView.init("YOUR_DXCAPTCHA_APP_ID");

        // No button text is ever set, so the replayed setters leave both buttons empty and
        // updateBtnStatus hides the whole button bar.
        final NormalDialog normalDialog = new NormalDialog(activity).setCustomContentView(contentView);
        normalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Releases the captcha view whether the dialog closes by the back key or after a
                // successful check.
                dxCaptchaView.destroy();
            }
        });
        dxCaptchaView.startToLoad(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView webview, DXCaptchaEvent event,
                                    final Map<String, String> data) {

                switch (event) {
                    case DXCAPTCHA_RENDER:
                        reportUpdate(from);
                        break;
                    case DXCAPTCHA_DRAGSTART:
                        reportDrag(from);
                        break;

                    case DXCAPTCHA_SUCCESS:
                        reportVerifySuccess(from);
                        break;
                    case DXCAPTCHA_FAIL:
                        reportVerifyFail(from);
                        break;

                }
                // Dismiss runs before the listener, so the captcha view is destroyed first. The
                // token is read from the event data under the key token.
                if (event == DXCaptchaEvent.DXCAPTCHA_SUCCESS) {
                    UIUtil.postToUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            normalDialog.dismiss();
                            listener.onResponse(data.get("token"));
                        }
                    }, 1000);

                }
            }
        });
        // With no buttons and outside touches blocked by BaseDialog, the back key is the only way
        // for the user to close the dialog.
        normalDialog.setCancelable(true);
        normalDialog.show();
        reportShow(from);
    }


    private static void reportShow(String from) {
        reportEvent("DXCaptcha_"+from, "show");
    }

    private static void reportUpdate(String from) {
        reportEvent("DXCaptcha_"+from, "update");
    }

    private static void reportDrag(String from) {
        reportEvent("DXCaptcha_"+from, "drag");
    }

    private static void reportVerifyFail(String from) {
        reportEvent("DXCaptcha_"+from, "verifyFail");
    }

    private static void reportVerifySuccess(String from) {
        reportEvent("DXCaptcha_"+from, "verifySuccess");
    }

    private static void reportEvent(String page, String event) {
        // Events are dropped, not queued, while the device is offline.
        if (!ConnectionUtils.isConnected(AppContext.getContext())) {
            return;
        }
        Tracker.trackEvent("DXCaptcha_"+page, event);
    }
}
