/*
 * Changes the logged-in user's password. onCreate may prefill the old password. confirm() runs
 * checkParams and then modifyPassword, and a successful response sends the user back through
 * LoginActivity.reLogin and closes this screen. The three bound EditTexts are the only state, read
 * both by validation and by the request.
 */
package com.galvirex.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.CoolPublicMethod;
import com.galvirex.utils.ValidateUtil;

import retrofit2.Response;

public class ModifyPasswordActivity extends BaseSwipeActivity {

    EditText mEtOldPwd;
    EditText mEtNewPwd;
    EditText mEtConfirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);

        // For a user flagged with a default password, the old password is prefilled with the last
        // six characters of the mobile number; 13812345678 gives 345678. Any exception here, such
        // as a null mobile or one shorter than six characters, is swallowed and the field stays
        // empty.
        try {
            User user = UserPref.readUserInfo();
            if (user != null && user.is_default_pwd) {
                String mobile = user.getMobile();
                mEtOldPwd.setText(mobile.substring(mobile.length() - 6));
            }
        } catch (Exception e) {
        }
    }

    void confirm() {
        if (!checkParams()) {
            return;
        }

        modifyPassword();
    }

    /**
     * Stops at the first problem. An empty old or new field shows that field's own hint as the
     * message; after that come ValidateUtil's password check and then an exact match between new
     * and confirm.
     */
    private boolean checkParams() {
        if (TextUtils.isEmpty(mEtOldPwd.getText())) {
            showMsg(mEtOldPwd.getHint().toString());
            return false;
        }
        if (TextUtils.isEmpty(mEtNewPwd.getText())) {
            showMsg(mEtNewPwd.getHint().toString());
            return false;
        }
        if (!ValidateUtil.isValidPassword(mEtNewPwd.getText())) {
            showMsg("密码至少为6位字符");
            return false;
        }
        // An empty confirm field fails here, since the new password is already known to be
        // non-empty.
        if (!TextUtils.equals(mEtNewPwd.getText(), mEtConfirmPwd.getText())) {
            showMsg("新密码两次输入不一致");
            return false;
        }
        return true;
    }

    private void modifyPassword() {
        showProgressDialog(false);
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, Response response) {
                super.success(result, response);
                if (isDestroy) return;
                hideProgressDialog();
                if (result.isSuccess()) {
                    showMsg("修改成功");
                    // RESULT_OK tells the caller that the change went through before the user is
                    // sent to log in again.
                    setResult(RESULT_OK);
                    gotoLogin();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        // All three fields are sent as typed, including repeat_password, which was already
        // compared on the device.
        ApiV2.getService().modifyPassword(new RequestBuilder()
                .put("old_password", mEtOldPwd.getText())
                .put("password", mEtNewPwd.getText())
                .put("repeat_password", mEtConfirmPwd.getText())
                .build())
                .enqueue(callback);
    }

    private void gotoLogin() {
        CoolPublicMethod.hintKbTwo(this);
        // After a password change the session starts again through login, and this screen is
        // closed so the back button doesn't return to it.
        LoginActivity.reLogin(this, null);
        finish();
    }
}
