/*
 * Gates a coin withdrawal behind an SMS code sent to the user's login mobile. onCreate reads the
 * amount from the launching intent and the stored user's mobile, then findViews shows the masked
 * number and asks the server to send a code. On confirm, the typed code is checked with the
 * server, and a status of 1 returns the amount and code to the caller as RESULT_OK.
 * ButterKnife.bind must follow setContentLayout so the view fields exist before findViews uses
 * them.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.utils.GalvirexUtil;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.StringUtils;
import com.fast.library.view.RoundButton;
import com.galvirex.R;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.CheckAuthcodeRequest;
import com.galvirex.netv2.request.SendAuthCodeRequest;
import com.galvirex.netv2.result.CheckAuthCodeResponse;
import com.galvirex.track.Tracker;

import retrofit2.Response;

public class ActivityWithdrawalAuth extends CoolBaseActivity {

    private double coins;
    private String mobile;

    TextView tvPhoneNumber;
    EditText etAuthcode;

    RoundButton rbConfirm;
    RoundButton rbCancel;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_withdrawal_auth);
        ButterKnife.bind(this);
        // A missing extra yields 0, which findViews treats as nothing to withdraw.
        coins = getIntent().getDoubleExtra("COINS", 0);
        mUser = UserPref.readUserInfo();
        mobile = mUser.getLogin_mobile();
        findViews();
    }

    @Override
    protected void onClickLeft(View arg0) {
        finish();
        super.onClickLeft(arg0);
    }

    public void findViews() {
        setmTopTitle("实名认证");
        // For example, a launch without "COINS" gives 0, so the screen closes without requesting a
        // code.
        if (coins <= 0) {
            finish();
        } else {
            if(StringUtils.isNotEmpty(mobile)) {
                // Only the last four digits reach the hint, e.g. "12345678901" inserts "8901";
                // numbers of four or fewer characters leave the text unset.
                if (mobile.length() > 4) {
                    ViewTools.setText(tvPhoneNumber,  GalvirexUtil.stringFormat(R.string.withdrawal_auth_mobile_hint,mobile.substring(mobile.length() - 4)));
                }
            }

            // The send sits outside the mobile checks, so it runs whenever coins is positive.
            sendAuthCode(mobile);

        }
    }

    private void sendAuthCode(String mobile) {
        SendAuthCodeRequest request = new SendAuthCodeRequest();
        request.mobile = mobile;
        request.type = 3;

        // Both overrides only defer to the base callback, and the response is not read here.
        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty data, Response response) {
                super.success(data, response);
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
            }
        };
        ApiV2.getService()
                .user_send_mobile_auth_code(request.getMap())
                .enqueue(callback);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_confirm:
                 String authcode = etAuthcode.getText().toString();
                 // An empty code only shows a toast; nothing is tracked or sent.
                 if(StringUtils.isEmpty(authcode)) {
                    ToastHelper.toast("请填写验证码");
                } else {
                    //记录数下
                    Tracker.trackEvent("account_withdraw_authcodeverification");
                    authPhoneCode(mobile, authcode);
                }
                break;
            case R.id.rb_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The launching intent is reused as the result, so its other extras travel back too, while
     * "COINS" is rewritten and "auth_code" is added.
     */
    private void dispatchCoins(String authcode) {
        Intent intent = getIntent();
        intent.putExtra("COINS", coins);
        intent.putExtra("auth_code", authcode);
        setResult(RESULT_OK,intent);
        finish();
    }

    private  void authPhoneCode(final String mobile, final String authCode){
        CheckAuthcodeRequest request = new CheckAuthcodeRequest();
        request.auth_code = authCode;
        request.mobile = mobile;

        // The dialog opens before the request, and both callback paths close it.
        showProgressDialog("");
        ApiV2.BaseCallback<BaseResulty<CheckAuthCodeResponse>> callback = new ApiV2.BaseCallback<BaseResulty<CheckAuthCodeResponse>>() {
            @Override
            public void success(BaseResulty<CheckAuthCodeResponse> data, Response response) {
                super.success(data, response);
                int status = data.getStatus();
                // Any status other than 1 leaves the screen open with no message from this code.
                if(status==1){
                    dispatchCoins(authCode);
                }
                hideProgressDialog();
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
                hideProgressDialog();
            }
        };
        ApiV2.getService()
                .user_check_mobile_auth_code(request.getMap())
                .enqueue(callback);
    }
}
