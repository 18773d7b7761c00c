/*
 * Shows one of two fixed title and description pairs chosen by the type extra, refreshes the
 * cached user info, and closes on the done button.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.helper.UserPref;

/**
 * 实名认证提交后的结果页。extra "type"：1 认证成功，4 正在审核。
 */
public class AuthenticationSateActivity extends CoolBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_authentication_sate);
        setmTopTitle("实名认证");
        TextView tvTitle = findViewById(R.id.tv_state_title);
        TextView tvDesc = findViewById(R.id.tv_state_desc);
        // Only 1 selects the success text; 4, a missing extra (0) or any other value shows the
        // under-review text.
        if (getIntent().getIntExtra("type", 0) == 1) {
            tvTitle.setText("实名认证成功");
            tvDesc.setText("你的身份信息已通过认证");
        } else {
            tvTitle.setText("认证信息已提交");
            tvDesc.setText("正在审核中，请耐心等待审核结果");
        }
        // 认证状态已变，刷新本地用户信息
        UserPref.update();
        findViewById(R.id.btn_done).setOnClickListener(v -> finish());
    }
}
