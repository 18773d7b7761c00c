/*
 * Final registration step: takes the phone number and verification code from the intent, asks for
 * the password twice and posts all three through Api reg. The number gets its area code as a
 * prefix unless the area is +86 or absent. The reply goes to finishWhenSaved with a prompt to log
 * in; failure only hides the progress dialog.
 */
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
import com.galvirex.net.request.RegBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.RegResultBody;

import retrofit2.Response;

/**
 * 手机号注册最后一步：为已验证的手机号设置密码。extra："intent_phone"、"intent_code"，
 * "intent_area"（区号，非 +86 时手机号写成 "区号-号码"）。成功后 RESULT_OK 返回。
 */
public class RegActivity extends CoolBaseActivity {

    private String mPhone;
    private String mCode;
    private EditText mEtPassword;
    private EditText mEtConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_reg);
        setmTopTitle("设置密码");
        String area = getIntent().getStringExtra("intent_area");
        mPhone = getIntent().getStringExtra("intent_phone");
        // Example: area "+852" with phone "91234567" gives "+852-91234567", while area "+86" or an
        // empty area leaves the number unchanged.
        if (!TextUtils.isEmpty(area) && !"+86".equals(area)) {
            mPhone = area + "-" + mPhone;
        }
        mCode = getIntent().getStringExtra("intent_code");
        ((TextView) findViewById(R.id.tv_phone)).setText("手机号：" + (mPhone == null ? "" : mPhone));
        mEtPassword = findViewById(R.id.et_password);
        mEtConfirm = findViewById(R.id.et_password_confirm);
        Button button = findViewById(R.id.btn_submit);
        button.setText("注册");
        button.setOnClickListener(v -> submit());
    }

    private void submit() {
        // The password is not trimmed, so it is checked and sent exactly as typed.
        String password = mEtPassword.getText().toString();
        // Only the minimum of 6 characters is checked here, so a 5-character password is rejected.
        if (password.length() < 6) {
            ToastHelper.toast("请输入6-20位密码");
            return;
        }
        // The comparison uses the exact, untrimmed text, so a trailing space in only one field
        // counts as a mismatch.
        if (!TextUtils.equals(password, mEtConfirm.getText())) {
            ToastHelper.toast("两次输入的密码不一致");
            return;
        }
        RegBody body = new RegBody();
        body.login_mobile = mPhone;
        body.code = mCode;
        body.password = password;
        showProgressDialog("注册中...");
        Api.getService().reg(body.getMap()).enqueue(new Api.BaseCallback<BaseResulty<RegResultBody>>() {
            @Override
            public void success(BaseResulty<RegResultBody> result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                finishWhenSaved(result, "注册成功，请登录", null);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                // Only the dialog is hidden, leaving both password fields filled.
                hideProgressDialog();
            }
        });
    }
}
