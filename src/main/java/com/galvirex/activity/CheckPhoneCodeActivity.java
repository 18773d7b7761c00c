/*
 * Asks the logged-in user to confirm their login mobile number with a code sent to it. On creation
 * it reads the number from the current user, labels the screen and requests a code at once.
 * Confirming sends the typed code to the server, and a status of 1 returns the number to the
 * caller with RESULT_OK. Cancel or back finishes without setting a result.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fast.library.tools.ViewTools;
import com.fast.library.utils.StringUtils;
import com.fast.library.view.RoundButton;
import com.fast.library.utils.UIUtils;
import com.galvirex.R;
import com.galvirex.helper.UserHelper;
import com.galvirex.modelv2.User;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiService;
import com.galvirex.netv2.request.CheckAuthcodeRequest;
import com.galvirex.netv2.request.SendAuthCodeRequest;
import com.galvirex.helper.ToastHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CheckPhoneCodeActivity extends CoolBaseActivity {
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.et_authcode)
    EditText etAuthcode;
    @Bind(R.id.rb_confirm)
    RoundButton rbConfirm;
    @Bind(R.id.rb_cancel)
    RoundButton rbCancel;

    private User currentUser;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_check_phone_code);
        ButterKnife.bind(this);
        // Expects a logged-in user; the number read here is used both to send and to check the
        // code.
        currentUser = UserHelper.getUser();
        phoneNumber = currentUser.getLogin_mobile();
        initPhoneView();
    }

    @Override
    protected void onBackClick(View view) {
        finish();
        super.onBackClick(view);
    }

    private void initPhoneView() {
        setTitleText("");
        // The hint label is set only for a non-empty number longer than four characters; otherwise
        // the layout's own text stays.
        if (StringUtils.isNotEmpty(phoneNumber) && phoneNumber.length() > 4) {
            ViewTools.setText(tvPhoneNumber, UIUtils.getString(R.string.withdrawal_auth_mobile_hint));
        }
        // A code is requested on every creation, so recreating the activity asks for a new one.
        this.sendAuthCode(phoneNumber);

    }

    @OnClick({R.id.rb_confirm, R.id.rb_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_confirm:
                String authcode = etAuthcode.getText().toString();
                // An empty input stops here with a toast, and no check request is sent.
                if (StringUtils.isEmpty(authcode)) {
                    ToastHelper.showToash(this, "");
                    return;
                }
                verifyAuthCode(phoneNumber, authcode);
                break;
            case R.id.rb_cancel:
                finish();
                break;
        }
    }

    private void sendAuthCode(String phoneNumber) {
        SendAuthCodeRequest request = new SendAuthCodeRequest();
        request.mobile = phoneNumber;
        request.type = 0;
        // Both callbacks only run the shared base handling, so nothing on screen changes when the
        // send succeeds or fails.
        ApiService.getApi().sendAuthCode(request.getMap(), new ApiService.ApiCallback<ApiResult>() {
            @Override
            public void success(ApiResult apiResult, Response response) {
                super.success(apiResult, response);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    private void verifyAuthCode(String phoneNumber, String authCode) {
        CheckAuthcodeRequest request = new CheckAuthcodeRequest();
        request.auth_code = authCode;
        request.mobile = phoneNumber;
        showLoading("");
        ApiService.getApi().checkAuthCode(request.getMap(), new ApiService.ApiCallback<ApiResult>() {
            @Override
            public void success(ApiResult apiResult, Response response) {
                super.success(apiResult, response);
                // Only status 1 passes the number back under the "phone" extra; otherwise the
                // screen stays open for another try, and the loading indicator is dismissed either
                // way.
                if (apiResult.getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("phone", CheckPhoneCodeActivity.this.phoneNumber);
                    CheckPhoneCodeActivity.this.setResult(RESULT_OK, intent);
                    CheckPhoneCodeActivity.this.finish();
                }
                CheckPhoneCodeActivity.this.dismissLoading();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                CheckPhoneCodeActivity.this.dismissLoading();
            }
        });
    }
}
