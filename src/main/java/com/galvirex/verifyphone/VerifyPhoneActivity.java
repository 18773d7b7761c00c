/*
 * Verifies the logged-in user's login mobile: sendCode asks the server to send an auth code to
 * that number, confirm checks the entered code, and a success ends the screen with RESULT_OK.
 * EXTRA_INT_TYPE picks the check. TYPE_CHANGE_LOGIN_PHONE uses the change-phone endpoint and
 * returns the server's token under EXTRA_STR_TOKEN; any other value uses the plain check and
 * returns no data. A link in the tip text opens VerifyByPhoneIdCardActivity for real-name verified
 * users, and its token result is passed straight back to this screen's caller. A 60-second
 * cooldown timer blocks resending and is stopped in onDestroy.
 */
package com.galvirex.verifyphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.CheckAuthcodeRequest;
import com.galvirex.netv2.request.SendAuthCodeRequest;
import com.galvirex.netv2.result.CheckAuthCodeResponse;
import com.galvirex.utils.AgreementUtil;
import com.galvirex.utils.CommonUtil;
import com.galvirex.view.AgreementView;
import com.galvirex.view.downtime.CoolDownTimer;
import com.galvirex.view.downtime.CoolDownTimerListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class VerifyPhoneActivity extends BaseSwipeActivity {

    /**
     * 验证需求, 整型.
     */
    public static final String EXTRA_INT_TYPE = "verifyFor";
    /**
     * 临时token
     */
    public static final String EXTRA_STR_TOKEN = "token";
    /**
     * 无需求, 直接验证手机号.
     */
    public static final int TYPE_NONE = 0;
    /**
     * 修改手机号.
     */
    public static final int TYPE_CHANGE_LOGIN_PHONE = 1;

    /**
     * Request code that onActivityResult matches to recognise the result of the ID card
     * verification.
     */
    private static final int REQUEST_CODE_FOR_VERIFY_BY_PHONE_ID_CARD = 2000;

    TextView mTvPhone;
    EditText mEtCode;
    TextView mTvSendCode;
    TextView mTvTip;

    /**
     * 需求
     */
    private int mType;

    /**
     * A new timer is created for each successful send, and the field stays null until the first
     * one, which is why onDestroy checks it.
     */
    private CoolDownTimer mDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);

        // Every later step reads the login mobile from the stored user info, so without it the
        // screen closes at once. The early return keeps the rest of onCreate from dereferencing
        // null.
        if (UserPref.readUserInfo() == null) {
            finish();
            return;
        }

        // If the extra is missing the type falls back to TYPE_NONE, so a caller that passes
        // nothing gets the plain mobile check in confirm().
        mType = getIntent().getIntExtra(VerifyPhoneActivity.EXTRA_INT_TYPE, VerifyPhoneActivity.TYPE_NONE);

        // Only a masked form of the number is shown; the full number is read again from UserPref
        // each time a request is built.
        mTvPhone.setText(CommonUtil.maskPhone(UserPref.readUserInfo().getLogin_mobile()));

        List<AgreementView.Agreement> agreements = new ArrayList<>();
        agreements.add(new AgreementView.Agreement("实名信息验证", getString(R.string.service_url)));

        // The %s in this text and the one-entry agreement list are both handed to
        // AgreementUtil.createAgreementString. The listener passed with them sends agreement
        // clicks to gotoRealNameVerify.
        String s = "温馨提示：\n1.修改邮箱或手机号需要先通过手机号验证\n2.若旧手机号已注销，请通过 %s";

        mTvTip.setText(AgreementUtil.createAgreementString(this, s
                , agreements
                , new AgreementUtil.OnClickAgreementListener() {
                    @Override
                    public void onClick(AgreementView.Agreement agreement) {
                        gotoRealNameVerify();
                    }
                }));

        // Clickable spans in a TextView get no taps without LinkMovementMethod, so the agreement
        // link would not respond.
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void gotoRealNameVerify() {
        // The ID card route needs completed real-name authentication; otherwise the user only gets
        // a toast asking for that first.
        if (UserPref.readUserInfo().hasRealNamed()) {
            Intent it = new Intent(this, VerifyByPhoneIdCardActivity.class);
            startActivityForResult(it, VerifyPhoneActivity.REQUEST_CODE_FOR_VERIFY_BY_PHONE_ID_CARD);
        } else {
            ToastHelper.toast("请先实名认证");
        }
    }

    void sendCode() {
        showProgressDialog(false);
        SendAuthCodeRequest body = new SendAuthCodeRequest();
        body.mobile = UserPref.readUserInfo().getLogin_mobile();
        body.type = 0;

        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {

            @Override
            public void success(BaseResulty result, Response response) {
                if (isDestroy)
                    return;

                hideProgressDialog();
                // Status 1 counts as success here. Only other statuses are passed to
                // super.success, so the base callback never handles a successful send.
                if (result.getStatus() == 1) {
                    // The label stays unclickable until the timer's onFinish restores it, which
                    // blocks repeat sends during the cooldown.
                    mTvSendCode.setClickable(false);
                    mDownTimer = new CoolDownTimer();
                    // 60 * 1000L is 60,000 ms. onTick divides by 1000, so 42,500 ms left shows as
                    // 42.
                    mDownTimer.startDown(60 * 1000L);
                    mDownTimer.setListener(new CoolDownTimerListener() {
                        @Override
                        public void onTick(long millisLeft) {
                            mTvSendCode.setText(millisLeft / 1000 + "S后重新获取");
                        }

                        @Override
                        public void onFinish() {
                            mTvSendCode.setClickable(true);
                            mTvSendCode.setText("获取验证码");
                        }
                    });
                    ToastHelper.toast("验证码发送成功");
                } else {
                    super.success(result, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy)
                    return;
                hideProgressDialog();
            }
        };

        ApiV2.getService().user_send_mobile_auth_code(body.getMap())
                .enqueue(callback);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps its callbacks from touching the label after the activity
        // is gone.
        if (mDownTimer != null) {
            mDownTimer.stopDown();
        }
        super.onDestroy();
    }

    void confirm() {

        if (TextUtils.isEmpty(mEtCode.getText())) {
            ToastHelper.toast("请输入验证码");
            return;
        }

        CheckAuthcodeRequest body = new CheckAuthcodeRequest();
        body.mobile = UserPref.readUserInfo().getLogin_mobile();
        body.auth_code = mEtCode.getText().toString();

        if (mType == TYPE_CHANGE_LOGIN_PHONE) {

            ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<CheckAuthCodeResponse>>() {

                @Override
                public void success(BaseResulty<CheckAuthCodeResponse> result, Response response) {
                    if (isDestroy)
                        return;

                    hideProgressDialog();
                    if (result.getStatus() == 1) {
                        Intent i = new Intent();
                        // A null data payload still finishes with RESULT_OK, but the token extra
                        // is then null.
                        i.putExtra(VerifyPhoneActivity.EXTRA_STR_TOKEN, result.getData() == null ? null : result.getData().token);
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    } else {
                        super.success(result, response);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (isDestroy)
                        return;
                    hideProgressDialog();
                }
            };

            ApiV2.getService().checkChangePhoneAuthCode(body.getMap())
                    .enqueue(callback);
        } else {

            ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<CheckAuthCodeResponse>>() {

                @Override
                public void success(BaseResulty<CheckAuthCodeResponse> result, Response response) {
                    if (isDestroy)
                        return;

                    hideProgressDialog();
                    if (result.getStatus() == 1) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        super.success(result, response);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (isDestroy)
                        return;
                    hideProgressDialog();
                }
            };

            ApiV2.getService().user_check_mobile_auth_code(body.getMap())
                    .enqueue(callback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child results are ignored, and this screen stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_FOR_VERIFY_BY_PHONE_ID_CARD:
                // The child's intent, which carries its token under the shared EXTRA_STR_TOKEN
                // key, is forwarded unchanged, so the caller reads it the same way as a token from
                // the change-phone check.
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
        }
    }
}
