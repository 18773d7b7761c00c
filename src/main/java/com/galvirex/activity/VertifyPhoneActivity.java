/*
 * Verifies a phone number by SMS code in a mode chosen by the int extra "type": registration (1)
 * or binding the number to the current account (100). Any other value, including 0 when the extra
 * is absent, checks the code and returns the number to the caller. The code view first checks that
 * the number is not yet registered, then asks the server to send a code and starts a 60-second
 * cooldown. Confirm either updates the account's mobile and reloads the stored user, or checks the
 * code and moves on. A successful result from any screen opened here also closes this screen.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltabex.event.EventUtils;
import com.galvirex.R;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.CheckMobileExistVO;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.result.CheckAuthCodeResponse;
import com.galvirex.netv2.request.CheckAuthcodeRequest;
import com.galvirex.netv2.request.SendAuthCodeRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.utils.CoolPublicMethod;
import com.galvirex.view.downtime.CoolDownTimer;
import com.galvirex.view.downtime.CoolDownTimerListener;
import com.umeng.analytics.MobclickAgent;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

/**
 * 手机号码
 * <p/>
 * 1.用于注册  2.绑定手机号码
 */

public class VertifyPhoneActivity extends CoolBaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.btn_comfirm)
    Button btnComfirm;
    @Bind(R.id.tv_deal)
    TextView tvDeal;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Drives the resend countdown shown on tvCode; it is created in findViews, so findViews must
     * run before any code request succeeds.
     */
    private CoolDownTimer mDownTimer;

    public static final int type_register = 1;
    public static final int type_bind = 100;
    /**
     * Mode read once in onCreate from the launching intent.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vertify_phone);
        // Binding must follow setContentLayout so the views exist, and must come before findViews,
        // which uses llContainer, btnComfirm and tvCode.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        findViews();
    }


    @Override
    protected void onClickLeft(View view) {
        finish();
        super.onClickLeft(view);
    }

    private void findViews() {
        setmTopTitle("验证手机");
        if (type == type_bind) {
            // Bind mode hides llContainer and relabels the button; the other modes keep the layout
            // as inflated.
            llContainer.setVisibility(View.GONE);
            btnComfirm.setText("绑定");
        }
        mDownTimer = new CoolDownTimer();
        mDownTimer.setListener(new CoolDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms remaining shows 59.
                tvCode.setText(millisUntilFinished / 1000 + "S后重新获取");
            }

            @Override
            public void onFinish() {
                // Re-enables the code view that the send-success callback disabled.
                tvCode.setClickable(true);
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        });

    }


    @OnClick({R.id.btn_comfirm, R.id.tv_code, R.id.tv_deal})
    public void onViewClicked(View view) {
        // Read once before the switch so each branch and its callbacks use the same value; it is
        // final so the callbacks can capture it.
        final String phoneNumber = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.btn_comfirm:
                final String authCode = etCode.getText().toString();
                // The checks run in order, so a missing number is reported before a missing code,
                // and neither case sends a request.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastHelper.showToash("请输入手机号码");
                    break;
                }
                if (TextUtils.isEmpty(authCode)) {
                    ToastHelper.showToash("请输入验证码");
                    break;
                }
                // The dialog stays up until a callback hides it; the code-check path below also
                // uses it as a flag.
                showProgressDialog("");
                if (type == type_bind) {
                    // 绑定手机号码
                    UserUpdateRequest request = new UserUpdateRequest();
                    request.login_mobile = phoneNumber;
                    request.auth_code = authCode;
                    ApiV2.getService().user_update_info(request.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
                        @Override
                        public void success(BaseResulty<BaseResulty> baseResultyBaseResulty, Response response) {
                            super.success(baseResultyBaseResulty, response);
                            if (baseResultyBaseResulty.getStatus() == 1) {
                                saveUserInfo(phoneNumber);
                            }
                            // Hidden as soon as the update returns, while the profile fetch in
                            // saveUserInfo may still be running.
                            hideProgressDialog();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                            hideProgressDialog();
                        }
                    });
                } else {
                    final CheckAuthcodeRequest request = new CheckAuthcodeRequest();
                    request.mobile = phoneNumber;
                    request.auth_code = authCode;
                    try {
                        ApiV2.getService().user_check_mobile_auth_code(request.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<CheckAuthCodeResponse>>() {
                            @Override
                            public void success(BaseResulty<CheckAuthCodeResponse> baseResultBody, Response response) {
                                super.success(baseResultBody, response);
                                if (baseResultBody.getStatus() == 1) {
                                    // Navigation happens only while the progress dialog is still
                                    // showing, so if the dialog was dismissed before the response
                                    // arrived, the result is dropped.
                                    if (isShowProgressDialog()) {
                                        if (type == type_register) {
                                            Intent intent = new Intent(VertifyPhoneActivity.this, RegActivity.class);
                                            intent.putExtra("intent_phone", phoneNumber);
                                            intent.putExtra("intent_code", authCode);
                                            // Request code 0; onActivityResult closes this screen
                                            // when the registration screen returns RESULT_OK.
                                            startActivityForResult(intent, 0);
                                        } else {
                                            // Modes other than registration hand the number back
                                            // to the caller with RESULT_OK and close.
                                            Intent data = new Intent();
                                            data.putExtra("phone", phoneNumber);
                                            setResult(RESULT_OK, data);
                                            finish();
                                        }
                                    }
                                }
                                hideProgressDialog();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                                hideProgressDialog();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_deal:
                MobclickAgent.onEvent(this, "1_reg_next_btn");
                Intent intentDeal = new Intent(this, WebViewActivity.class);
                intentDeal.putExtra("url", Api.url_readme);
                startActivity(intentDeal);
                break;
            case R.id.tv_code:
                MobclickAgent.onEvent(this, "1_reg_deal_btn");
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastHelper.showToash("请输入手机号码");
                    break;
                }
                // Only a lower bound is checked: 10 digits are rejected, while 11 or more pass.
                if (phoneNumber.length() < 11) {
                    ToastHelper.showToash("手机号码不足11位");
                    break;
                }

                final SendAuthCodeRequest sendAuthCodeRequest = new SendAuthCodeRequest();
                // 先查询手机号码
                sendAuthCodeRequest.mobile = phoneNumber;

                // Two chained requests: an existence check, then the send request, which reuses
                // the same request object with type added.
                ApiV2.getService().check_mobile_exist(sendAuthCodeRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<CheckMobileExistVO>>() {
                    @Override
                    public void success(BaseResulty<CheckMobileExistVO> baseResultBody, Response response) {
                        super.success(baseResultBody, response);
                        if (baseResultBody.getStatus() == 1) {
                            // An existing number blocks sending in every mode, binding included.
                            if (baseResultBody.getData().isExist()) {
                                CoolPublicMethod.Toast(VertifyPhoneActivity.this, "手机号码已被注册");
                            } else {
                                // 没有注册
                                if (type == type_register) {
                                    // The send type is 1 for registration and 0 for every other
                                    // mode.
                                    sendAuthCodeRequest.type = 1;
                                } else {
                                    sendAuthCodeRequest.type = 0;
                                }
                                ApiV2.getService().user_send_mobile_auth_code(sendAuthCodeRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                                    @Override
                                    public void success(BaseResulty baseResultBody, Response response) {
                                        super.success(baseResultBody, response);
                                        if (baseResultBody.getStatus() == 1) {
                                            // Disabled before the countdown starts so it cannot be
                                            // tapped again until onFinish re-enables it.
                                            tvCode.setClickable(false);
                                            tvCode.setEnabled(false);
                                            // 60000 ms gives a 60-second wait, shown from 59 down
                                            // by onTick.
                                            mDownTimer.startDown(60000L);
                                            CoolPublicMethod.Toast(VertifyPhoneActivity.this, "验证码发送成功");
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        super.failure(error);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                });


                break;
            default:
                break;
        }
    }

    /**
     * Fetches the profile after a successful bind so the stored user reflects the new mobile. Only
     * on status 1 does it save the user, return the number with RESULT_OK and close. Any other
     * status or a failure leaves the screen open.
     */
    public void saveUserInfo(final String phoneNumber) {
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<User>>() {

            @Override
            public void success(BaseResulty<User> userBaseResulty, Response response) {
                super.success(userBaseResulty, response);
                if (userBaseResulty.getStatus() == 1) {
                    UserPref.saveUserInfo(userBaseResulty.getData());
                    Intent data = new Intent();
                    data.putExtra("phone", phoneNumber);
                    setResult(RESULT_OK, data);
                    finish();
                    ToastHelper.showToash("手机号绑定成功");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, posts the close_guide event and closes this
        // screen as well.
        if (resultCode == RESULT_OK) {
            EventUtils.postDefult("close_guide");
            finish();
        }
    }
}
