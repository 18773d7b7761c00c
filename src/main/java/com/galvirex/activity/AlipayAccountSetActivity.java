/*
 * Saves an Alipay account for the current user. The right title-bar button checks that the field
 * is filled and well formed, then sends the value as a profile update. Only when that update
 * reports status 1 does saveUserInfo() fetch the full profile, store it through UserPref and
 * finish with RESULT_OK. The progress dialog stays up across both requests and is hidden whenever
 * either fails.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.utils.ValidateUtil;

import retrofit2.Response;

/**
 * 支付宝账号设置
 */

public class AlipayAccountSetActivity extends CoolBaseActivity {
    /**
     * Package-private so the generated ViewBinder in the same package can assign it during
     * ButterKnife.bind, which runs after setContentLayout so the view exists.
     */
    EditText etAlipay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_alipay_account_set);

        ButterKnife.bind(this);

        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        finish();
        super.onClickLeft(view);
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);

        // The emptiness check runs before the format check, so each problem gets its own message
        // and the validator never sees an empty string.
        if (TextUtils.isEmpty(etAlipay.getText().toString())) {
            ToastHelper.toast("支付宝账号未填写完整");
            return;
        }

        if (!ValidateUtil.isValidAlipayAccount(etAlipay.getText().toString())) {
            ToastHelper.toast("请输入正确格式的支付宝账号");
            return;
        }

        showProgressDialog(null);

        UserUpdateRequest updateRequest = new UserUpdateRequest();
        updateRequest.alipay = etAlipay.getText().toString();


        ApiV2.BaseCallback<BaseResulty<BaseResulty>> callback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
            @Override
            public void success(BaseResulty<BaseResulty> result, Response response) {
                super.success(result, response);
                // Status 1 means the update was accepted, and only then is the stored profile
                // refreshed; any other status just hides the dialog.
                if (result.getStatus() == 1) {
                    saveUserInfo();
                }else {
                    hideProgressDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
            }
        };
        ApiV2.getService().user_update_info(updateRequest.getMap()).enqueue(callback);
    }

    private void findViews() {
        setmTopTitle("支付宝账户设置");
        setTvRight("保存");
        setmTvRightVisible(1);
    }

    /**
     * Fetches the full profile and stores it locally, so later screens read the new Alipay value.
     * It then returns RESULT_OK so the caller knows the account changed.
     */
    public void saveUserInfo() {
        ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> userInfo, Response response) {
                super.success(userInfo, response);

                if (userInfo.getStatus() == 1) {
                    UserPref.saveUserInfo(userInfo.getData());
                    ToastHelper.toast("支付宝设置成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
            }
        };
        UserRequest request = new UserRequest();
        ApiV2.getService().user_get_info(request.getMap()).enqueue(callback);
    }
}
