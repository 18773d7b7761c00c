/*
 * Shows whether the stored role is developer or company and switches it when the button is
 * pressed. For a developer, onResume first wires the button to switch directly, then asks the
 * server for the company-info step and rewires the button to open CompanyInfoActivity if that info
 * is incomplete. Returning from that screen with RESULT_OK retries the switch. A logged-in user's
 * switch is sent to the server and applied locally only on success, while a logged-out switch is
 * applied at once. Applying it toggles the role in SettingsActivity's preferences and restarts
 * MainActivity.
 */
package com.galvirex.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belveren.pushlibrary.utils.ToastUtil;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.CompanyInfoActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.bean.CompanySetpInfo;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.activity.ActivityManager;

import java.util.Locale;

import retrofit2.Response;

/**
 * 切换身份
 *
 */
public class SwitchRoleActivity extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_role);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The role is re-read on every resume, so a switch made here or elsewhere shows when the
        // user comes back.
        if (SettingsActivity.isDeveloperRole()) {
            ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_role_developer_pressed);
            ((TextView) findViewById(R.id.tv_role)).setText("您当前的身份是\"开发者\"!");
            ((TextView) findViewById(R.id.btn_switch_role)).setText("切换到\"企业方\"身份");
            // Wired before the step request so the button works while the request is pending or if
            // it fails.
            findViewById(R.id.btn_switch_role).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tryToSwitchRole();
                }
            });

            ApiV2.BaseCallback<BaseResulty<CompanySetpInfo>> responseCallback = new ApiV2.BaseCallback<BaseResulty<CompanySetpInfo>>() {
                @Override
                public void success(BaseResulty<CompanySetpInfo> result, Response response) {
                    // The response may arrive after the activity is destroyed, so nothing is
                    // touched then.
                    if (isDestroy) return;
                    if (result.isSuccess()) {
                        // Complete company info keeps the direct switch. Incomplete info sends the
                        // user to fill it in first, and the switch continues in onActivityResult.
                        if (result.getData().isCompletedInfo()) {
                            findViewById(R.id.btn_switch_role).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tryToSwitchRole();
                                }
                            });
                        } else {
                            findViewById(R.id.btn_switch_role).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CompanyInfoActivity.startActivityForResult(SwitchRoleActivity.this);
                                }
                            });
                        }
                    } else {
                        // Status -99 shows the server's message and still allows a direct switch.
                        // Other failed statuses keep the listener set before the request.
                        if (-99 == result.getStatus()) {
                            ToastUtil.toastShortMessage(result.getInfo());
                            findViewById(R.id.btn_switch_role).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tryToSwitchRole();
                                }
                            });
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                }
            };
            ApiV2.getService().getCurrentStep(new RequestBuilder().build()).enqueue(responseCallback);

        } else {
            ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_role_company_pressed);
            ((TextView) findViewById(R.id.tv_role)).setText("您当前的身份是\"企业方\"!");
            ((TextView) findViewById(R.id.btn_switch_role)).setText("切换到\"开发者\"身份");
            findViewById(R.id.btn_switch_role).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tryToSwitchRole();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for CompanyInfoActivity.REQUEST_CODE retries the switch. Cancelling
        // company info does nothing.
        if (Activity.RESULT_OK == resultCode && CompanyInfoActivity.REQUEST_CODE == requestCode) {
            tryToSwitchRole();
        }
    }

    private void tryToSwitchRole() {
        // The type is taken from the role before switching: a developer sends 1 and a company user
        // sends 2.
        int homepageType = SettingsActivity.isDeveloperRole() ? 1 : 2;
        if (UserPref.isLogin()) {
            showProgressDialog(false);
            UserRequest request = new UserRequest();
            request.home_page_type = homepageType;
            // A final copy for the anonymous callback, which stores it into the saved user.
            final int newHomepageType = homepageType;
            ApiV2.BaseCallback<BaseResulty<BaseResulty>> callback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
                @Override
                public void success(BaseResulty<BaseResulty> t, Response response) {
                    super.success(t, response);
                    if (isDestroy) return;
                    hideProgressDialog();
                    // On success the role is flipped and MainActivity restarted before the user
                    // info with the new type is saved. A failed result only hides the progress
                    // dialog.
                    if (t.isSuccess()) {
                        User user = UserPref.readUserInfo();
                        user.setHome_page_type(newHomepageType);
                        switchRole();
                        UserPref.saveUserInfo(user);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (isDestroy) return;
                    hideProgressDialog();
                }
            };
            ApiV2.getService().user_update_info(request.getMap()).enqueue(callback);
        } else {
            // Without a login there is no server record, so only the local role flips.
            switchRole();
        }

    }

    private void switchRole() {
        // Toggles the stored role; with nothing stored yet isDeveloperRole reads true, so the
        // first switch stores false (company).
        SettingsActivity.setDeveloperRole(!SettingsActivity.isDeveloperRole());

        // Re-reads the role after the toggle, so the message names the new role.
        String role = SettingsActivity.isDeveloperRole() ? "开发者" : "企业方";
        showMsg(String.format(Locale.ENGLISH, "已切换至\"%s\"身份", role));

        // The running MainActivity is closed, then a new one is started on tab 0 with
        // FLAG_ACTIVITY_CLEAR_TASK, so the home screen is rebuilt for the new role.
        ActivityManager.getInstance().finishActivity(MainActivity.class);
        Intent intent = new Intent(SwitchRoleActivity.this, MainActivity.class);
        intent.putExtra("tabId", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
