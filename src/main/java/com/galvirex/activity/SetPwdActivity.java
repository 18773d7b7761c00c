package com.galvirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.MobileresetpwBody;
import com.galvirex.net.result.BaseResulty;

import retrofit2.Response;

/**
 * 忘记密码第二步：为已验证的手机号设置新密码。extra："intent_phone"、"intent_code"（已校验的短信验证码）。
 */
public class SetPwdActivity extends CoolBaseActivity {

    private String mPhone;
    private String mCode;
    private EditText mEtPassword;
    private EditText mEtConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_set_pwd);
        setmTopTitle("设置新密码");
        mPhone = getIntent().getStringExtra("intent_phone");
        mCode = getIntent().getStringExtra("intent_code");
        ((TextView) findViewById(R.id.tv_phone)).setText("手机号：" + (mPhone == null ? "" : mPhone));
        mEtPassword = findViewById(R.id.et_password);
        mEtConfirm = findViewById(R.id.et_password_confirm);
        Button button = findViewById(R.id.btn_submit);
        button.setText("确定");
        button.setOnClickListener(v -> submit());
    }

    private void submit() {
        String password = mEtPassword.getText().toString();
        if (password.length() < 6) {
            ToastHelper.toast("请输入6-20位密码");
            return;
        }
        if (!TextUtils.equals(password, mEtConfirm.getText())) {
            ToastHelper.toast("两次输入的密码不一致");
            return;
        }
        MobileresetpwBody body = new MobileresetpwBody();
        body.mobi = mPhone;
        body.auth = mCode;
        body.password = password;
        showProgressDialog("提交中...");
        Api.getService().apiuser_mobileresetpw(body.getMap()).enqueue(new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                finishWhenSaved(result, "密码已重置，请使用新密码登录", null);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                hideProgressDialog();
            }
        });
    }
}
