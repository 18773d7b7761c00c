/*
 * Entry screen offering login or registration: it hides the action bar, wires both buttons to its
 * own onClick, and removes any stored "key_access_token" preference each time it is created. Login
 * opens LoginActivity, registration opens VerifyPhoneActivity with type 1, and a "close_guide"
 * event closes this screen on the main thread.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fast.library.tools.EventMessage;
import com.galvirex.R;
import com.galvirex.helper.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAndRegActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_login_and_reg);

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_reg).setOnClickListener(this);

        // Runs on every creation, so returning to this screen through a new instance drops the
        // stored token again.
        PrefsHelper.removePref(this, "key_access_token");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                MobclickAgent.onEvent(this, "1_guide_login_btn");
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.btn_reg:
                MobclickAgent.onEvent(this, "1_guide_register_btn");
                startActivity(new Intent(this, VerifyPhoneActivity.class).putExtra("type", 1));
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean canSwipeBack() {
        return true;
    }

    /**
     * Only the "close_guide" key is handled; other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        switch (event.key) {
            case "close_guide":
                finish();
                break;
        }
    }
}
