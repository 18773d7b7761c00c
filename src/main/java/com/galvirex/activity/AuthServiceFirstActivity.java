/*
 * First of three screens for a company verification request: it shows company name, registration
 * number and phone, and hands them on to AuthServiceSecondActivity. The phone starts as the
 * account's login mobile. Each onResume reloads the stored verification info from the server and
 * overwrites all three fields when the reply status is 1. The fields are not edited here; tapping
 * any of them opens CompanyInfoActivity, and returning from it runs onResume again, which
 * refreshes the values. Pressing the button checks that none is empty and passes them on as JSON
 * in the "CompanyDataRequest" extra.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.event.FinishEvent;
import com.galvirex.helper.AccountHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.modelv2.User;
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

public class AuthServiceFirstActivity extends CoolBaseActivity {

    @Bind(R.id.v_process_1)
    View vProcess1;
    @Bind(R.id.v_process_2)
    View vProcess2;
    @Bind(R.id.v_process_3)
    View vProcess3;
    @Bind(R.id.et_name)
    TextView etName;
    @Bind(R.id.et_phone)
    TextView etPhone;
    @Bind(R.id.et_code)
    TextView etCode;
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Account read once in onCreate; only its login mobile is used, as the initial phone value.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_auth_service_first);
        ButterKnife.bind(this);
        user = AccountHelper.getUser();
        setPageTitle("企业信息认证申请");
        etPhone.setText(user.getLogin_mobile());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first start, so values entered in
        // CompanyInfoActivity appear once it closes.
        loadCompanyInfo();
    }

    @Override
    protected void onBackClick(View v) {
        finish();
        super.onBackClick(v);
    }

    /**
     * AuthServiceThirdActivity posts a FinishEvent after a successful payment; receiving it closes
     * this step as well.
     */
    @Subscribe
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    public void loadCompanyInfo() {
        UserRequest requst = new UserRequest();
        ApiClient.getService().getCompanyVerifyInfo(requst.getMap(), new ApiClient.ApiCallback<ApiResult<VerifyStatusResult>>() {

            @Override
            public void success(ApiResult<VerifyStatusResult> result, Response response) {
                super.success(result, response);
                // Any other status leaves the fields as they were, so on a first visit the phone
                // stays the login mobile.
                if (result.getStatus() == 1) {
                    etName.setText(result.getData().getName());
                    etCode.setText(result.getData().getRegister_number());
                    etPhone.setText(result.getData().getPhone());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    @OnClick({R.id.et_name, R.id.et_phone, R.id.et_code, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_name:
            case R.id.et_phone:
            case R.id.et_code:
                openActivity(CompanyInfoActivity.class);
                break;
            case R.id.btn:
                String name = etName.getText().toString();
                String code = etCode.getText().toString();
                String phone = etPhone.getText().toString();

                // Each check stops at the first empty value and breaks out of the switch, so at
                // most one toast is shown and no screen is opened; all three checks share the same
                // message.
                if (TextUtils.isEmpty(name)) {
                    ToastHelper.show("请补全企业信息");
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastHelper.show("请补全企业信息");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.show("请补全企业信息");
                    break;
                }

                Tracker.trackEvent("company_verify_companyinfo");
                MobclickAgent.onEvent(this, "380company_varify_groupinfo_chargecheck");
                CompanyDataRequest companyDataRequest = new CompanyDataRequest();
                companyDataRequest.name = name;
                companyDataRequest.register_number = code;
                companyDataRequest.phone = phone;
                // The request travels as a JSON string, which AuthServiceSecondActivity parses
                // back into a CompanyDataRequest and extends with roles.
                Intent intent = new Intent(this, AuthServiceSecondActivity.class);
                intent.putExtra("CompanyDataRequest", new Gson().toJson(companyDataRequest));
                startActivity(intent);
                break;
        }
    }
}
