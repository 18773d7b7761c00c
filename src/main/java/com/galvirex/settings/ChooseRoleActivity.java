/*
 * Lets the user pick a developer or company role and then records it. Tapping an image sets
 * mIsDeveloper and swaps the highlighted drawables. For a logged-in user confirm() sends the
 * choice to the server and updates the stored user on success. A logged-out user's choice goes
 * only to SettingsActivity. Either path may open the main screen and then closes this one.
 */
package com.galvirex.settings;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseRoleActivity extends BaseSwipeActivity {

    /**
     * True means developer; onCreate calls chooseDeveloper, so developer is preselected.
     */
    private boolean mIsDeveloper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_role);
        // Must follow setContentView, because the binder looks its views up in the inflated
        // layout.
        ButterKnife.bind(this);
        chooseDeveloper();
    }

    void chooseDeveloper() {
        mIsDeveloper = true;
        ((ImageView) findViewById(R.id.iv_developer)).setImageResource(R.drawable.ic_role_developer_pressed);
        ((ImageView) findViewById(R.id.iv_company)).setImageResource(R.drawable.ic_role_company);
    }

    void chooseCompany() {
        mIsDeveloper = false;
        ((ImageView) findViewById(R.id.iv_developer)).setImageResource(R.drawable.ic_role_developer);
        ((ImageView) findViewById(R.id.iv_company)).setImageResource(R.drawable.ic_role_company_pressed);
    }

    void confirm() {
        if (UserPref.isLogin()) {
            showProgressDialog(false);
            final UserRequest userRequest = new UserRequest();
            // Maps the role to the server's page type: developer sends 2, company sends 1.
            userRequest.home_page_type = mIsDeveloper ? 2 : 1;
            ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
                @Override
                public void success(BaseResulty<BaseResulty> baseResulty, Response response) {
                    super.success(baseResulty, response);
                    hideProgressDialog();
                    if (baseResulty.isSuccess()) {
                        // The stored user is changed only after the server reports success, so a
                        // failed request leaves the saved page type as it was.
                        User userInfo = UserPref.readUserInfo();
                        userInfo.setHome_page_type(userRequest.home_page_type);
                        SettingsActivity.setDeveloperRole(mIsDeveloper);
                        // LoginActivity's static flag decides whether the main screen opens; when
                        // it is false, finishing just returns to the caller.
                        if (LoginActivity.sStartMainActivityIfLogged) {
                            RouterHelper.startMainAfterLogin(getActivity());
                        }
                        finish();
                        UserPref.saveUserInfo(userInfo);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    hideProgressDialog();
                }
            };
            Call<BaseResulty<BaseResulty>> userEdit = ApiV2.getService().user_update_info(userRequest.getMap());
            userEdit.enqueue(callback);
        }else{
            SettingsActivity.setDeveloperRole(mIsDeveloper);
            if (LoginActivity.sStartMainActivityIfLogged) {
                RouterHelper.startMainAfterLogin(getActivity());
            }
            finish();
        }
    }
}
