/*
 * Checks a code sent to the logged-in user's current login mobile before moving on to
 * VerifyPhoneActivity. onCreate shows the masked number. sendCode asks the server for a code and,
 * on result code 1, locks the send button behind a 60-second countdown. confirm submits the typed
 * code and, on result code 1, opens VerifyPhoneActivity for result. When that screen returns
 * RESULT_OK for request 1000, its data is passed on to this screen's caller and this screen
 * closes.
 */
package com.galvirex.modifyphone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.VerifyPhoneActivity;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserHelper;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiService;
import com.galvirex.netv2.request.CheckAuthcodeRequest;
import com.galvirex.netv2.request.SendAuthCodeRequest;
import com.galvirex.utils.CommonUtil;
import com.galvirex.view.countdown.CountDownHelper;
import com.galvirex.view.countdown.CountDownListener;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ModifyPhoneActivity extends BaseSwipeActivity{

    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;

    /**
     * Set only after a successful send, so it stays null if no code was ever sent; onDestroy
     * checks for that.
     */
    private CountDownHelper countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);

        // finish() does not stop the rest of onCreate, so the else branch is what keeps a null
        // user from being read here.
        if (UserHelper.getUser() == null) {
            finish();
        } else {
            mTvPhone.setText(CommonUtil.maskPhone(UserHelper.getUser().getLogin_mobile()));
        }
    }

    @OnClick(R.id.tv_send_code)
    void sendCode() {
        // Each callback below hides this dialog, whichever one runs.
        showProgressDialog(false);
        SendAuthCodeRequest request = new SendAuthCodeRequest();
        request.mobile = UserHelper.getUser().getLogin_mobile();
        request.type = 0;
        ApiService.getInstance().sendAuthCode(request.getMap(), new ApiService.ApiCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result, Response response) {
                hideProgressDialog();
                // Only result code 1 counts as success; any other code is left to the base
                // callback's onSuccess.
                if (1 == result.getCode()) {
                    // Making the button unclickable blocks another send while the countdown runs;
                    // onFinish makes it clickable again.
                    mTvSendCode.setClickable(false);
                    // 60 second cooldown before another code can be requested
                    countDownTimer = new CountDownHelper();
                    countDownTimer.start(60000L);
                    countDownTimer.setListener(new CountDownListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division drops the fraction, so 59500 ms left shows as 59.
                            mTvSendCode.setText(millisUntilFinished/1000  + "S后重新获取");
                        }

                        @Override
                        public void onFinish() {
                            mTvSendCode.setClickable(true);
                            mTvSendCode.setText("获取验证码");
                        }
                    });
                    ToastHelper.show("验证码发送成功");
                } else {
                    super.onSuccess(result, response);
                }
            }

            @Override
            public void onFailure(RetrofitError e) {
                super.onFailure(e);
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a countdown that may still be running when the screen goes away.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_confirm)
    void confirm(){
        // An empty code is rejected here and no request is sent.
        if(TextUtils.isEmpty(mEtCode.getText())){
            ToastHelper.show("请输入验证码");
        }else{
            CheckAuthcodeRequest request = new CheckAuthcodeRequest();
            request.mobile = UserHelper.getUser().getLogin_mobile();
            request.auth_code = mEtCode.getText().toString();
            ApiService.getInstance().checkAuthCode(request.getMap(), new ApiService.ApiCallback<ApiResult>() {
                @Override
                public void onSuccess(ApiResult result, Response response) {
                    hideProgressDialog();
                    // As with sending, only result code 1 moves on to the next screen.
                    if (1 == result.getCode()) {
                        startVerifyPhoneActivity();
                    } else {
                        super.onSuccess(result, response);
                    }
                }

                @Override
                public void onFailure(RetrofitError e) {
                    super.onFailure(e);
                    hideProgressDialog();
                }
            });
        }
    }

    private void startVerifyPhoneActivity() {
        Intent intent = new Intent(this, VerifyPhoneActivity.class);
        intent.putExtra("type", 100);
        intent.putExtra("mode", 1);
        // Request code 1000 is what onActivityResult matches to recognize the reply from this
        // launch.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both checks must hold; any other result leaves this screen open so the user can try
        // again.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // Passes VerifyPhoneActivity's returned data unchanged to whoever started this screen.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
