/*
 * Verifies a phone number with an SMS code for the purpose given by the "type" extra. Register
 * continues to RegActivity. Bind updates the user's login number, refreshes the stored user and
 * returns the number. Any other type checks the code and returns the number to the caller.
 * Requesting a code first asks the server whether the number already exists, then sends the code
 * and disables the code button for a 60-second countdown. Every request formats the number the
 * same way: the plain digits for "+86", otherwise the area code, a hyphen and the digits. The
 * "mode" extra only changes the title and the bind success message.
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

import com.account.ui.AreaActivity;
import com.caltabex.event.EventUtils;
import com.galvirex.R;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserHelper;
import com.galvirex.register.track.TrackHelper;
import com.galvirex.modelv2.CheckMobileExistVO;
import com.galvirex.modelv2.User;
import com.galvirex.net.ApiUrls;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiService;
import com.galvirex.netv2.request.CheckAuthcodeRequest;
import com.galvirex.netv2.request.SendAuthCodeRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.view.countdown.CountDownHelper;
import com.galvirex.view.countdown.CountDownListener;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VerifyPhoneActivity extends CoolBaseActivity {

    /**
     * MODE_REGISTER is compared with the "mode" extra, while REQUEST_REGISTER is the request code
     * for RegActivity. The area picker uses the literal request code 2.
     */
    public static final int MODE_REGISTER = 1;
    public static final int REQUEST_REGISTER = 1;

    /**
     * Values of the "type" extra. A missing extra gives 0, which matches none of these and so
     * takes the plain check-and-return path.
     */
    public static final int TYPE_BIND = 100;
    private static final int TYPE_REGISTER = 1;
    private static final int TYPE_UPDATE = 2;

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_deal)
    TextView tvDeal;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.tv_area)
    TextView tvArea;
    private int mode = 0;
    private CountDownHelper countDownHelper;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_verify_phone);
        // Fields must be bound before setupCountDown, which touches llContainer, btnConfirm and
        // tvCode.
        ButterKnife.bind(this);
        mode = getIntent().getIntExtra("mode", 0);
        type = getIntent().getIntExtra("type", 0);
        // Analytics tracking calls here and later run only for the register type.
        if (isRegisterType()) {
            TrackHelper.trackEnter();
        }
        setupCountDown();
    }

    private boolean isRegisterType() {
        return type == TYPE_REGISTER;
    }

    @Override
    protected void onBackClick(View view) {
        // The screen is finished before the base class handles the back click.
        finish();
        super.onBackClick(view);
    }

    private boolean isUpdateMode() {
        // True when mode equals MODE_REGISTER (1). It selects the new-number title and the
        // update-success message in bindPhone.
        return mode == MODE_REGISTER;
    }

    private void setupCountDown() {
        setPageTitle(isUpdateMode() ? "新手机号" : "验证手机");

        // Binding hides the container and relabels the confirm button; other types keep the
        // default layout.
        if (type == VerifyPhoneActivity.TYPE_BIND) {
            llContainer.setVisibility(View.GONE);
            btnConfirm.setText("绑定");
        }

        countDownHelper = new CountDownHelper();
        // onTick shows whole seconds left; for example, 59500 ms divided by 1000 shows 59.
        // onFinish re-enables tvCode, which a successful send disabled.
        countDownHelper.setListener(new CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText(millisUntilFinished / 1000 + "S后重新获取");
            }

            @Override
            public void onFinish() {
                tvCode.setClickable(true);
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        });
    }

    @OnClick({R.id.btn_confirm, R.id.tv_code, R.id.tv_deal, R.id.tv_area})
    public void onViewClicked(View view) {
        // Phone and area are read once for all branches. The area is the label text, such as
        // "+86".
        final String phone = etPhone.getText().toString();
        String area = tvArea.getText().toString();
        switch (view.getId()) {
            case R.id.btn_confirm:
                final String code = etCode.getText().toString();
                // Confirm checks only that both fields are non-empty. The 11-digit length check
                // applies only when requesting a code.
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showShort("请输入手机号码");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastHelper.showShort("请输入验证码");
                    return;
                }

                // The loading indicator is shown before either request. Each success and failure
                // callback hides it.
                showLoading("");

                if (isRegisterType()) {
                    TrackHelper.trackNextStep();
                }

                if (type == TYPE_BIND) {
                    final UserUpdateRequest request = new UserUpdateRequest();
                    if (area.equals("+86")) {
                        request.login_mobile = phone;
                    } else {
                        // For example, area "+852" and phone "12345678" give "+852-12345678".
                        request.login_mobile = area + "-" + phone;
                    }
                    request.auth_code = code;
                    ApiService.getInstance().updateUser(request.getMap(), new ApiService.ApiCallback<ApiResult<ApiResult>>() {
                        @Override
                        public void success(ApiResult<ApiResult> dataApiResult, Response response) {
                            super.success(dataApiResult, response);
                            // bindPhone runs only on status 1. The loading indicator is hidden on
                            // success, on failure and on any other status. bindPhone receives the
                            // number in the same format as the stored login_mobile.
                            if (dataApiResult.getStatus() == 1) {
                                bindPhone(request.login_mobile);
                            }

                            hideLoading();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);

                            hideLoading();
                        }
                    });
                    // Returning here keeps the bind path from also running the code check below.
                    return;
                }

                final CheckAuthcodeRequest checkCodeRequest = new CheckAuthcodeRequest();
                if (area.equals("+86")) {
                    checkCodeRequest.mobile = phone;
                } else {
                    checkCodeRequest.mobile = area + "-" + phone;
                }

                checkCodeRequest.auth_code = code;
                // The try only covers exceptions thrown while issuing the call. Errors reported
                // later arrive in failure().
                try {
                    ApiService.getInstance().checkAuthCode(checkCodeRequest.getMap(), new ApiService.ApiCallback<ApiResult>() {
                        @Override
                        public void success(ApiResult dataApiResult, Response response) {
                            super.success(dataApiResult, response);
                            // Navigation happens only when the code is accepted and isAlive() is
                            // true. A rejected code just hides the loading indicator.
                            if (dataApiResult.getStatus() == 1 && isAlive()) {
                                if (type == TYPE_REGISTER) {
                                    Intent intent = new Intent(VerifyPhoneActivity.this, RegActivity.class);
                                    // RegActivity gets the raw digits, the code and the area as
                                    // separate extras rather than the joined number.
                                    intent.putExtra("intent_phone", phone);
                                    intent.putExtra("intent_code", code);
                                    intent.putExtra("intent_area", tvArea.getText().toString());
                                    startActivityForResult(intent, REQUEST_REGISTER);
                                } else {
                                    Intent intent = new Intent();
                                    // The area is read from the label when the response arrives,
                                    // not from the value captured at click time.
                                    if (tvArea.getText().toString().equals("+86")) {
                                        intent.putExtra("phone", phone);
                                    } else {
                                        intent.putExtra("phone", tvArea.getText().toString() + "-" + phone);
                                    }

                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }

                            hideLoading();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);

                            hideLoading();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_code:
                MobclickAgent.onEvent(VerifyPhoneActivity.this, "1_reg_deal_btn");

                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showShort("请输入手机号码");
                    return;
                }

                // The 11-digit minimum is enforced only for "+86". Other areas need only a
                // non-empty number.
                if (area.equals("+86") && phone.length() < 11) {
                    ToastHelper.showShort("手机号码不足11位");
                    return;
                }

                // The request is built before the existence check, so the nested callback can set
                // its type and send the same map.
                final SendAuthCodeRequest request = new SendAuthCodeRequest();
                if (area.equals("+86")) {
                    request.mobile = phone;
                } else {
                    request.mobile = area + "-" + phone;
                }

                // Check whether the number is registered, and send a code only if it is not.
                if (isRegisterType()) {
                    TrackHelper.trackGetAuthCode();
                }

                //发验证码前，先检测手机号是否存在
                ApiService.getInstance().checkMobileExist(request.getMap(), new ApiService.ApiCallback<ApiResult<CheckMobileExistVO>>() {
                    @Override
                    public void success(ApiResult<CheckMobileExistVO> checkMobileExistVOApiResult, Response response) {
                        super.success(checkMobileExistVOApiResult, response);

                        // A status other than 1 or a network failure leaves the button enabled and
                        // shows nothing beyond the base callback's handling.
                        if (checkMobileExistVOApiResult.getStatus() == 1) {
                            //手机号码已被注册且不能发送验证码
                            if (checkMobileExistVOApiResult.getData().isExist()) {
                                // An existing number stops the flow for every type, including bind
                                // and update, so only unregistered numbers can receive a code.
                                ToastHelper.showToash(VerifyPhoneActivity.this, "手机号码已被注册");
                            } else {
                                if (type == TYPE_REGISTER) {
                                    // Type 1 is sent for registration and 0 for all other
                                    // purposes.
                                    request.type = 1;
                                } else {
                                    request.type = 0;
                                }
                                ApiService.getInstance().sendAuthCode(request.getMap(), new ApiService.ApiCallback<ApiResult>() {
                                    @Override
                                    public void success(ApiResult dataApiResult, Response response) {
                                        super.success(dataApiResult, response);
                                        if (dataApiResult.getStatus() == 1) {
                                            // The button stays disabled until the 60000 ms
                                            // countdown finishes. Its text then returns to the
                                            // fetch label.
                                            tvCode.setClickable(false);
                                            tvCode.setEnabled(false);
                                            countDownHelper.start(60000);
                                            ToastHelper.showToash(VerifyPhoneActivity.this, "验证码发送成功");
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
            case R.id.tv_deal:
                MobclickAgent.onEvent(VerifyPhoneActivity.this, "1_reg_next_btn");

                // Opens the agreement page in the in-app web view.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", ApiUrls.DEAL_URL);
                startActivity(intent);
                break;
            case R.id.tv_area:
                // Request code 2 matches the branch in onActivityResult that reads "areaCode".
                startActivityForResult(new Intent(this, AreaActivity.class), 2);
                break;
        }
    }

    /**
     * Called after a successful bind update. It reloads the user from the server and saves it
     * through UserHelper, then returns the number to the caller and closes. If the status is not
     * 1, the screen stays open with no message.
     */
    public void bindPhone(final String phone) {
        ApiService.getInstance().getUserInfo(new UserRequest().getMap(),
                new ApiService.ApiCallback<ApiResult<User>>() {
                    @Override
                    public void success(ApiResult<User> dataApiResult, Response response) {
                        super.success(dataApiResult, response);
                        if (dataApiResult.getStatus() == 1) {
                            UserHelper.saveUser(dataApiResult.getData());

                            Intent intent = new Intent();
                            intent.putExtra("phone", phone);
                            setResult(RESULT_OK, intent);
                            finish();

                            // The message depends on the mode, not the type: update mode reports
                            // an update, otherwise a successful bind.
                            if (isUpdateMode()) {
                                ToastHelper.showLong("更新成功");
                            } else {
                                ToastHelper.showShort("手机号绑定成功");
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled registration or area pick leaves the
        // screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_REGISTER) {
                // A completed registration posts "close_guide" for other screens, then closes this
                // one.
                EventUtils.postDefult("close_guide");
                finish();
            } else if (requestCode == 2) {
                // The chosen code replaces the area label, which every later request reads to
                // format the number.
                String areaCode = data.getStringExtra("areaCode");
                tvArea.setText(areaCode);
            }
        }
    }


}
