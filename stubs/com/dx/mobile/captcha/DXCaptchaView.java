// Stand-in for the Dingxiang captcha SDK's DXCaptchaView (not served; the captcha service cannot be
// reached here). A plain view with one line of text: once loaded it reports RENDER, and a tap on it
// completes the check and hands back a token made on this device ("token" in the event data), which
// the app sends on to its own server.
package com.dx.mobile.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DXCaptchaView extends FrameLayout {

    private DXCaptchaListener listener;

    public DXCaptchaView(Context context) {
        this(context, null);
    }

    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("点击完成验证");
        label.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                verify();
            }
        });
    }

    public void init(String appId) {
    }

    public void startToLoad(DXCaptchaListener listener) {
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                report(DXCaptchaEvent.DXCAPTCHA_RENDER, new HashMap<String, String>());
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    private void verify() {
        Map<String, String> data = new HashMap<>();
        data.put("token", UUID.randomUUID().toString());
        report(DXCaptchaEvent.DXCAPTCHA_SUCCESS, data);
    }

    private void report(DXCaptchaEvent event, Map<String, String> data) {
        if (listener != null) {
            listener.handleEvent(null, event, data);
        }
    }
}
