/*
 * Last step of the verification request: it shows the price, submits the collected request and
 * then opens payment. onCreate restores the request from the "CompanyDataRequest" extra and starts
 * loading the verification info; the price from that info fills the label and makes the button
 * usable. A click sends applyCompanyVerify and, on status 1, opens the payment screen with request
 * code 999. The payment result comes back to onActivityResult, where success posts a FinishEvent
 * so the earlier steps close along with this one.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.event.FinishEvent;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiClient;
import com.galvirex.netv2.result.VerifyStatusResult;
import com.galvirex.netv2.request.CompanyDataRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.track.Tracker;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthServiceThirdActivity extends CoolBaseActivity {


    @Bind(R.id.tv_praise)
    TextView tvPraise;
    @Bind(R.id.btn)
    Button btn;
    /**
     * Request built by the first two screens, holding name, registration number, phone and member
     * roles.
     */
    private CompanyDataRequest companyRequest;
    /**
     * Stays null until the info request returns status 1; the button does nothing while it is
     * null, because the amount to charge comes from it.
     */
    private VerifyStatusResult userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_auth_service_third);
        ButterKnife.bind(this);
        setPageTitle("企业信息认证申请");
        String data = getIntent().getStringExtra("CompanyDataRequest");
        companyRequest = new Gson().fromJson(data, CompanyDataRequest.class);
        if (companyRequest == null) {
            finish();
        }
        loadUserInfo();
    }

    @Override
    protected void onBackClick(View v) {
        finish();
        super.onBackClick(v);
    }

    public void loadUserInfo() {
        UserRequest requst = new UserRequest();
        ApiClient.getService().getCompanyVerifyInfo(requst.getMap(), new ApiClient.ApiCallback<ApiResult<VerifyStatusResult>>() {

            @Override
            public void success(ApiResult<VerifyStatusResult> result, Response response) {
                super.success(result, response);
                if (result.getStatus() == 1) {
                    userInfo = result.getData();
                    // Appending an empty string turns the price into text before it is shown.
                    tvPraise.setText(userInfo.getPrice() + "");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 999 matches the request code passed to PayBuilder.start in onViewClicked.
            case 999:
                if (resultCode == RESULT_OK) {
                    Tracker.trackEvent("company_verify_pay","success");
                    // The first and second steps finish when they receive this event, so the whole
                    // flow closes together.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FinishEvent(true));
                    finish();
                } else {
                    if (data != null) {
                        // tryCount comes from the payment screen's result, and each counted try is
                        // logged once. For example, 3 gives three "confirm" events, and a missing
                        // extra defaults to 0, so none are logged.
                        int tryCount = data.getIntExtra("tryCount", 0);
                        for (int i = 0; i < tryCount; i++) {
                            Tracker.trackEvent("company_verify_pay","confirm");
                        }
                    }
                }
                break;
        }
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        if (userInfo == null) {
            return;
        }
        Tracker.trackEvent("company_verify_pay","enter");
        // Submit the application first, then open the payment screen
        ApiClient.getService().applyCompanyVerify(companyRequest.getMap(), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void success(ApiResult result, Response response) {
                super.success(result, response);
                if (result.getStatus() == 1) {
                    MobclickAgent.onEvent(AuthServiceThirdActivity.this, "380company_varify_chargecheck_apply");
                    // The amount is the price loaded earlier, so it matches what the label shows.
                    new PayBuilder().productType(5).amount(userInfo.getPrice())
                            .title("企业认证").start(AuthServiceThirdActivity.this, 999);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });

    }
}
