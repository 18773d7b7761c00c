/*
 * Lets a user leave a name and phone number and choose what they are looking for, then sends them
 * to the createNotLoginUser endpoint. onCreate sends logged-out users to login unless the
 * judgeLogin extra is false. It then inflates the form, binds its views and pre-fills the name and
 * phone from the stored user info. submit() validates the phone, locks the button behind a
 * progress dialog and maps the radio choice to a service_type. It then enqueues the request; the
 * callback unlocks the UI and closes the screen on a successful result.
 */
package com.galvirex.home.development;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.track.Tracker;
import com.galvirex.utils.ValidateUtil;

import retrofit2.Response;

public class FastPublishActivity extends BaseSwipeActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate; these stay null if onCreate returns early for the
     * login redirect.
     */
    EditText mEtName;
    EditText mEtPhone;
    Button mBtnSubmit;
    RadioGroup findRg;

    /**
     * Defaults to true when the intent has no "judgeLogin" extra, so only callers that pass false
     * let a logged-out user see the form.
     */
    boolean judgeLogin;
    int service_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        judgeLogin = getIntent().getBooleanExtra("judgeLogin", true);
        if (!UserPref.isLogin() && judgeLogin) {
            LoginActivity.startActivityAndReturnToSourcePage(this);
            // Finishing and returning skips setContentView and bind, so no view field is ever
            // touched on this path.
            finish();
            return;
        }
        setContentView(R.layout.activity_fast_publish_requirement);
        // Must run after setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this);

        // A logged-out user who reaches here through judgeLogin=false gets empty fields; the name
        // and phone are only pre-filled from the login profile.
        if (UserPref.isLogin()) {
            if (!TextUtils.isEmpty(UserPref.readUserInfo().getRealname())) {
                mEtName.append(UserPref.readUserInfo().getRealname());
            }
            if (!TextUtils.isEmpty(UserPref.readUserInfo().getLogin_mobile())) {
                mEtPhone.append(UserPref.readUserInfo().getLogin_mobile());
            }
        }
    }

    @SuppressWarnings("unused")
    void submit() {

        // The name is trimmed but not checked, so an empty name is still sent.
        final String name = mEtName.getText().toString().trim();
        final String phone = mEtPhone.getText().toString().trim();
        // An invalid phone shows the phone field's hint text as the error toast and sends nothing.
        if (phone.isEmpty() || !ValidateUtil.isValidPhone(phone)) {
            ToastHelper.toast(mEtPhone.getHint().toString());
            return;
        }

        // Disabling the button blocks repeat submits until one of the callbacks re-enables it.
        mBtnSubmit.setEnabled(false);
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<Void>> callback = new ApiV2.BaseCallback<BaseResulty<Void>>() {
            @Override
            public void success(BaseResulty<Void> resulty, Response response) {
                super.success(resulty, response);
                // When isDestroy is set, the callbacks return without touching the dialog or the
                // button.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                mBtnSubmit.setEnabled(true);
                // A result that is not isSuccess() hides the dialog and re-enables the button, but
                // the screen stays open so the user can retry.
                if (resulty.isSuccess()) {
                    ToastHelper.toast("提交成功，请注意接听电话哦~");
                    finish();
                }
                // This event is recorded on every success callback, whatever resulty.isSuccess()
                // returns.
                Tracker.trackEvent("fast_publish_success");
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                mBtnSubmit.setEnabled(true);
            }
        };
        // findDev gives 1 and findProject gives 2. When nothing is checked,
        // getCheckedRadioButtonId() returns -1, which falls to default and gives 0.
        switch (findRg.getCheckedRadioButtonId()) {
            case R.id.findDev:
                service_type = 1;
                break;
            case R.id.findProject:
                service_type = 2;
                break;
            default:
                service_type = 0;
        }
        // service_type goes through put(String, Object), so for example 2 is sent as "2"; build()
        // then adds the signature to the parameters.
        ApiV2.getService()
                .createNotLoginUser(new RequestBuilder().put("service_type", service_type)
                        .put("name", name).put("phone", phone).put("from", "移动端-快速发布").build())
                .enqueue(callback);
    }
}
