/*
 * Lets a user request an SMS code for a phone number after a robot check, verify that code and
 * then go on to SetPwdActivity with the phone and code. ButterKnife binds the views in onCreate,
 * and every click goes through onViewClick. The area code comes back from AreaActivity. A non-+86
 * number is sent as the area, a dash and the phone. A 60-second cooldown keeps the code button
 * disabled after a successful send.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.account.ui.AreaActivity;
import com.cjoe.utils.ToastHelper;
import com.caltabex.event.EventUtils;
import com.galvirex.R;
import com.galvirex.dailog.CheckRobotDialog;
import com.galvirex.listener.ResponseListener;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.CheckAuthcodeRequest;
import com.galvirex.netv2.request.SendAuthCodeRequest;
import com.galvirex.netv2.result.CheckAuthCodeResponse;
import com.galvirex.view.downtime.CoolDownTimer;
import com.galvirex.view.downtime.CoolDownTimerListener;

import retrofit2.Response;

/**
 * 手机验证界面
 */

public class ForgetPwdActivity extends BaseSwipeActivity {
    /**
     * Request codes tell the two result sources apart in onActivityResult.
     */
    private static final int REQUEST_CODE_AREA = 2;
    private static final int REQUEST_CODE_SET_PASSWORD = 1;
    TextView areaTv;
    EditText phoneNumberEt;
    EditText codeEt;
    TextView codeTv;

    private CoolDownTimer mDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Binding must come before initView and before any click, since the timer listener and the
        // handlers read the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_area) {
            startActivityForResult(new Intent(this, AreaActivity.class), REQUEST_CODE_AREA);

        } else if (v.getId() == R.id.tv_code) {
            getVerifyCode();

        } else if (v.getId() == R.id.btn_confirm) {
            checkVerifyCode();
        }
    }

    @Override
    protected void initView() {
        mDownTimer = new CoolDownTimer();
        mDownTimer.setListener(new CoolDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59,999 ms remaining shows as "59S后重新获取".
                codeTv.setText(millisUntilFinished / 1000 + "S后重新获取");
            }

            @Override
            public void onFinish() {
                codeTv.setClickable(true);
                codeTv.setEnabled(true);
                codeTv.setText("获取验证码");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. data is read only on the area path, where
        // AreaActivity returns "areaCode".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SET_PASSWORD) {
                EventUtils.postDefult("close_guide");
                finish();

            } else if (requestCode == REQUEST_CODE_AREA) {
                String areaCode = data.getStringExtra("areaCode");
                areaTv.setText(areaCode);
            }
        }
    }

    private void getVerifyCode() {
        final String area = areaTv.getText().toString();
        final String phone = phoneNumberEt.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastHelper.toast("请输入手机号码");
            return;
        }

        // Only +86 numbers are length-checked, and only for fewer than 11 characters; other areas
        // just need a non-empty number.
        if (area.equals("+86")) {
            if (phone.length() < 11) {
                ToastHelper.toast("手机号码不足11位");
                return;
            }
        }

        final SendAuthCodeRequest body = new SendAuthCodeRequest();
        // Example: area "+852" with phone "91234567" is sent as "+852-91234567".
        if (area.equals("+86")) {
            body.mobile = phone;
        } else {
            body.mobile = area + "-" + phone;
        }
        body.type = 2;

        // The send request waits for the robot check, and its token is attached to the body before
        // the request is enqueued.
        CheckRobotDialog.checkRobot(this, "forgetPassword", new ResponseListener<String>() {
            @Override
            public void onResponse(String checkRobotToken) {
                body.token = checkRobotToken;
                ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {

                    @Override
                    public void success(BaseResulty resulty, Response response) {
                        super.success(resulty, response);
                        if (isDestroy) return;

                        // Status 1 locks the code button and starts the 60,000 ms cooldown. Any
                        // other status leaves the button usable.
                        if (resulty.getStatus() == 1) {
                            codeTv.setClickable(false);
                            codeTv.setEnabled(false);

                            mDownTimer.startDown(60 * 1000);
                            ToastHelper.toast("验证码发送成功");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                ApiV2.getService().user_send_mobile_auth_code(body.getMap()).enqueue(callback);
            }

            // A robot-check error sends no request and shows nothing.
            @Override
            public void onError(String error_code, String error_msg, Throwable e) {

            }
        });
    }

    private void checkVerifyCode() {
        final String area = areaTv.getText().toString();
        final String phone = phoneNumberEt.getText().toString();
        final String code = codeEt.getText().toString();

        // Only the code is checked for emptiness here; the phone is sent as typed.
        if (TextUtils.isEmpty(code)) {
            ToastHelper.toast("请输入验证码");
            return;
        }

        showProgressDialog("");
        CheckAuthcodeRequest body = new CheckAuthcodeRequest();
        if (area.equals("+86")) {
            body.mobile = phone;
        } else {
            body.mobile = area + "-" + phone;
        }
        body.auth_code = code;

        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<CheckAuthCodeResponse>>() {

            @Override
            public void success(BaseResulty resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;

                // Navigation also needs isShowProgressDialog() to report true. The dialog is
                // hidden after either outcome.
                if (resulty.getStatus() == 1) {
                    if (isShowProgressDialog()) {
                        Intent intent = new Intent(ForgetPwdActivity.this, SetPwdActivity.class);
                        // The phone is passed on to SetPwdActivity in the same format as the
                        // request, together with the entered code.
                        if (area.equals("+86")) {
                            intent.putExtra("intent_phone", phone);
                        } else {
                            intent.putExtra("intent_phone", area + "-" + phone);
                        }
                        intent.putExtra("intent_code", code);
                        startActivityForResult(intent, REQUEST_CODE_SET_PASSWORD);
                        finish();
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        ApiV2.getService().user_check_mobile_auth_code(body.getMap()).enqueue(callback);
    }

}
