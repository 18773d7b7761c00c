/*
 * Shows the user agreement with a checkbox that must be ticked before continuing, and tapping the
 * agreement row opens its full text. Continuing requests a client access token through ApiV2,
 * stores it with RealNameAuthUtil.setToken, then starts AuthenticationActivity and finishes. A
 * failed request, or a response not marked successful, shows a retry dialog whose action runs the
 * same request again, as often as the user retries.
 */
package com.galvirex.realnameauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.AuthenticationActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.BinstdClientAccessToken;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

public class RealNameAuthAgreementActivity extends BaseRealNameAuthActivity {
    private CheckBox xieyiCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_auth_agreement);
        xieyiCheck = findViewById(R.id.xieyi_check);

        // The fast-click guard keeps one tap from starting two token requests.
        findViewById(R.id.btn_submit).setOnClickListener(new PreventFastClickListener() {
            @Override
            public void onEffectiveClick(View v) {
                // An unticked box only shows a toast, and no request is made.
                if (xieyiCheck.isChecked()) {
                    gotoVitalityDetection();
                } else {
                    ToastHelper.toast("请阅读并勾选上述协议");
                }
            }
        });
        findViewById(R.id.ll_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RealNameAuthAgreementActivity.this, RealNameAuthAgreementContentActivity.class);
                startActivity(intent);
            }
        });
        setTitle("用户使用协议");
    }

    private void gotoVitalityDetection() {
        // Both callbacks hide the progress dialog first, before any retry dialog appears.
        showProgressDialog();

        ApiV2.BaseCallback<BaseResulty<BinstdClientAccessToken>> callback = new ApiV2.BaseCallback<BaseResulty<BinstdClientAccessToken>>() {
            @Override
            public void success(BaseResulty<BinstdClientAccessToken> binstdClientAccessTokenBaseResulty, Response response) {
                super.success(binstdClientAccessTokenBaseResulty, response);
                hideProgressDialog();
                // Only the success flag decides the next step. The token is kept for the requests
                // of the later identity screens.
                if (binstdClientAccessTokenBaseResulty.isSuccess()) {
                    // A successful result without data still moves on and leaves the stored token
                    // unchanged.
                    if (binstdClientAccessTokenBaseResulty.getData() != null) {
                        RealNameAuthUtil.setToken(binstdClientAccessTokenBaseResulty.getData().accessToken);
                    }
                    Intent intent = new Intent(RealNameAuthAgreementActivity.this, AuthenticationActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    // Finishing here keeps the agreement screen out of the back stack.
                    finish();
                } else {
                    // The retry dialog shows the HTTP status message of the response.
                    showRetryDialog(response.message(), new Runnable() {
                        @Override
                        public void run() {
                            gotoVitalityDetection();
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                hideProgressDialog();
                showRetryDialog(retrofitError.getLocalizedMessage(), new Runnable() {
                    @Override
                    public void run() {
                        gotoVitalityDetection();
                    }
                });
            }
        };

        ApiV2.getService().getBinstdClientAccessToken(new RequestBuilder().build()).enqueue(callback);
    }

    @Override
    public void existWithoutSuccess() {
        finish();
    }
}
