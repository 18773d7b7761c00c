/*
 * Signs a user in by email and password, with a captcha row that the server can turn on. onResume
 * asks the server whether a captcha is needed. If it is, the captcha row is shown and an image is
 * fetched. The login button checks the inputs and sends a login request. On success, it builds a
 * hashed password, saves the access token, fetches the user profile, saves the session and closes
 * the screen. A rejected login clears the fields and refreshes the captcha. One status code also
 * offers a reset-password dialog. Every network callback returns early when isDestroy is set. The
 * progress dialog is shown once per login and hidden by whichever callback ends the chain.
 */
package com.account.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;

import com.account.request.CheckNeedVerifyCodeRequest;
import com.account.request.LoginRequest;
import com.caltabex.event.EventUtils;
import com.caltabex.helper.RouterHelper;
import com.fast.library.span.SpanSetting;
import com.fast.library.span.SpanTextUtils;
import com.fast.library.tools.EventCenter;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.UIUtils;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.EditUserActivity;
import com.galvirex.activity.ForgetPwdActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.chat.ChatManager;
import com.galvirex.dialog.AlertDialogData;
import com.galvirex.dialog.AlertDialogFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.login.track.TrackHelper;
import com.galvirex.modelv2.Config;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.UserBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.utils.KeyBoardUtils;
import com.galvirex.utils.StringUtil;

import java.io.InputStream;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity4Email extends BaseSwipeActivity implements AlertDialogFragment.AlertDialogListener {
    private EditText mEtId;
    private EditText mEtPwd;
    private AppCompatButton mButtonLogin;
    /**
     * Request code for EditUserActivity; onActivityResult matches on it.
     */
    public int request_edit = 101;

    // bound by LoginActivity4Email$$ViewBinder
    LinearLayout verifyCodeLayout;
    ImageView verifyCodeIv;
    EditText verifyCodeEt;
    /**
     * Built once in initView and shown again for each -101 login status. Its buttons arrive
     * through onPositiveListener and onNegativeListener, because this activity is the dialog
     * listener.
     */
    private AlertDialogFragment resetPasswordDialog;

    /**
     * Only the captcha image id is handled; tapping the image fetches a new captcha.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_verify_code:
                getVerifyCodeImage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_4_email);
        // Must run before initView and before any request starts, because loginRequest and the
        // callbacks read verifyCodeLayout and verifyCodeEt without null checks.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void initView() {
        mEtId = (EditText) findViewById(R.id.et_user_name);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        String userId = PrefsHelper.getStringPref(MyApp.getApplication(), "key_user_id", "");
        if (!TextUtils.isEmpty(userId) && userId.contains("@")) {
            mEtId.append(userId);
            mEtPwd.setEnabled(true);
            mEtPwd.requestFocus();
        }
        mButtonLogin = (AppCompatButton) findViewById(R.id.btn_login);
        // The activity is the listener, and onClick below dispatches by view id.
        mButtonLogin.setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);

        TextView tvReg = (TextView) ViewTools.find(this, R.id.tv_reg);
        // Two spans on one TextView: a gray prompt, then the register word in opaque blue
        // 0xFF308EFF.
        SpanTextUtils.setText(tvReg, new SpanSetting().setCharSequence("还没有注册账号？")
                        .setColor(UIUtils.getColor(R.color.c_a3a3a3)),
                new SpanSetting().setCharSequence("注册").setColor(0xFF308EFF));
        tvReg.setOnClickListener(this);

        resetPasswordDialog = new AlertDialogFragment();
        AlertDialogData alertDialogData = new AlertDialogData();
        alertDialogData.setButtonStrNegative("返回");
        alertDialogData.setButtonStrPositive("重置密码");
        alertDialogData.setMessage("登录失败，您还可以选择重置密码!");
        resetPasswordDialog.setmDialogData(alertDialogData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen checks again whether the
        // captcha row should appear.
        checkNeedVerifyCode();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                TrackHelper.trackClickMailLoginButton();
                loginRequest();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tv_reg:
                // Registration opens BindPhoneActivity with type 1 and closes this screen.
                // Forget-password leaves this screen on the back stack.
                startActivity(new Intent(LoginActivity4Email.this, BindPhoneActivity.class).putExtra("type", 1));
                finish();
                break;
        }
    }

    /**
     * Validates the input and sends the login request.
     */
    public void loginRequest() {
        final String email = mEtId.getText().toString();
        final String pwd = mEtPwd.getText().toString();
        // Read even when the captcha row is hidden; a non-empty value is sent either way.
        final String verifyCode = verifyCodeEt.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastHelper.showToash("请输入邮箱账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastHelper.showToash("请输入密码");
            return;
        }
        // The captcha is required only while its row is visible. Because the row is never hidden
        // again once shown, the requirement lasts for the rest of the activity.
        if (verifyCodeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(verifyCode)) {
            ToastHelper.showToash("请输入验证码!");
            return;
        }
        // Hidden later by one of these paths: status 1 through getUserInfo's callbacks, -1 through
        // checkNeedVerifyCode or getVerifyCodeImage, and -101, other statuses and failure right
        // here.
        showProgressDialog("");
        LoginRequest loginRequest = new LoginRequest(email, pwd);
        if (!TextUtils.isEmpty(verifyCode)) {
            loginRequest.setCaptcha(verifyCode);
        }
        final ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<LinkedHashMap>>() {
            @Override
            public void success(BaseResulty<LinkedHashMap> result, Response response) {
                super.success(result, response);
                // The activity may have been destroyed while the request was in flight; touching
                // its views then is skipped.
                if (isDestroy) return;
                if (result.getStatus() == 1) {
                    // The password hash is the MD5 of (MD5 of the plain password followed by a
                    // fixed suffix). It is sent as the password in getUserInfo and saved into
                    // Config once the profile loads.
                    String md5 = StringUtil.getMD5(StringUtil.getMD5(pwd) + "e79dbddfd35446a29d46938e4fb8ff2d");
                    UserBody userBody = new UserBody();
                    // These casts assume the server sends uid and access_token as strings; any
                    // other type throws ClassCastException here.
                    userBody.uid = (String) result.getData().get("uid");
                    userBody.pass = md5;
                    String access_token = (String) result.getData().get("access_token");
                    PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", access_token);
                    getUserInfo(userBody, result.getStatus());
                } else if (result.getStatus() == -1) {
                    // The password is cleared unless the server's info text is exactly the
                    // captcha-error message, so a mistyped captcha keeps the password.
                    if (!result.getInfo().equals("验证码错误")) {
                        mEtPwd.setText("");
                    }
                    verifyCodeEt.setText("");
                    // If the row is still hidden, the server is asked whether a captcha is now
                    // needed. Otherwise a new image replaces the one just used. Either callback
                    // hides the progress dialog.
                    if (verifyCodeLayout.getVisibility() != View.VISIBLE) {
                        checkNeedVerifyCode();//需要验证码
                    } else {
                        getVerifyCodeImage();//从新生成验证码
                    }
                } else if (result.getStatus() == -101) {
                    // The dialog is hidden before the reset dialog opens; the captcha refresh then
                    // follows the same rules as status -1.
                    hideProgressDialog();
                    showRestPasswordDialog();
                    //获取验证码，同样的逻辑
                    verifyCodeEt.setText("");
                    if (verifyCodeLayout.getVisibility() != View.VISIBLE) {
                        checkNeedVerifyCode();//需要验证码
                    } else {
                        getVerifyCodeImage();//从新生成验证码
                    }
                } else {
                    hideProgressDialog();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) return;
                hideProgressDialog();
            }


        };
        // enqueue is asynchronous; the callback above runs when the response arrives.
        ApiV2.getService().login(loginRequest.getMap()).enqueue(callback);

    }

    public void getUserInfo(final UserBody userBody, final int status) {
        UserRequest userRequest = new UserRequest();
        // The profile is requested with the uid from the login response and the derived hash, not
        // the plain password.
        userRequest.x_uid = userBody.uid;
        userRequest.x_password = userBody.pass;
        final ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> result, Response response) {
                super.success(result, response);
                if (isDestroy) return;
                hideProgressDialog();
                // A status other than 1 only hides the dialog and leaves the user on this screen
                // with the fields as they were.
                if (result.getStatus() == 1) {
                    User data = result.getData();
                    Config config = PrefsHelper.getConfig();
                    config.setPassword_md5(userBody.pass);
                    PrefsHelper.saveConfig(config);
                    UserPref.saveUserInfo(data);
                    setResult(RESULT_OK);
                    EventUtils.postDefult("close_guide");
                    KeyBoardUtils.closeKeybord(mEtPwd, LoginActivity4Email.this);
                    // A static flag on LoginActivity decides whether a successful login also
                    // starts the main screen.
                    if (LoginActivity.sStartMainActivityIfLogged) {
                        RouterHelper.startMainAfterLogin(LoginActivity4Email.this);
                    }
                    // The typed email is stored under the same key initView reads, so the next
                    // visit fills it in.
                    PrefsHelper.savePref(MyApp.getApplication(), "key_user_id", mEtId.getText().toString());
                    ChatManager.getInstance().sendSystemGreeting();
                    UserPref.onLogin();
                    if (status == 2) {
                        startActivityForResult(new Intent(LoginActivity4Email.this, EditUserActivity.class), request_edit);
                    }
                    finish();

                }

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();

            }
        };
        ApiV2.getService().user_get_info(userRequest.getMap()).enqueue(callback);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the profile editor is passed on, so the caller sees success and this
        // screen closes.
        if (requestCode == request_edit && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 获取验证码图片
     */
    public void getVerifyCodeImage() {
        // No fields are set before getMap, so the request carries only what getMap adds by
        // default.
        UserRequest userRequest = new UserRequest();
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (isDestroy) return;
                // Ends the progress chain for a -1 status when the captcha row is already visible.
                hideProgressDialog();
                ResponseBody body = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP response, and the old image
                // then stays.
                if (body == null) return;
                InputStream inputStream = body.byteStream();
                // decodeStream returns null for bytes it cannot decode, and setImageBitmap(null)
                // then clears the image.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                verifyCodeIv.setImageBitmap(bitmap);
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isDestroy) return;
                hideProgressDialog();
            }

        };
        ApiV2.getService().getVerifyCodeImage(userRequest.getMap()).enqueue(callback);
    }

    /**
     * 是否需要验证码
     */
    private void checkNeedVerifyCode() {
        CheckNeedVerifyCodeRequest request = new CheckNeedVerifyCodeRequest();
        request.setType(1);
        ApiV2.BaseCallback<BaseResulty<LinkedHashMap>> callback = new ApiV2.BaseCallback<BaseResulty<LinkedHashMap>>() {
            @Override
            public void success(BaseResulty<LinkedHashMap> result, Response response) {
                super.success(result, response);
                if (isDestroy) return;
                hideProgressDialog();
                if (result.getStatus() == 1) {
                    // Unboxing cast: a missing need_captcha key throws NullPointerException, and a
                    // non-Boolean value throws ClassCastException.
                    boolean need_captcha = (Boolean) result.getData().get("need_captcha");
                    // The row is only ever made visible here; no shown code hides it again.
                    if (need_captcha) {
                        verifyCodeLayout.setVisibility(View.VISIBLE);
                        //开始获取验证码
                        getVerifyCodeImage();
                        // Tells other event subscribers that a captcha is now required; the
                        // payload is an empty string.
                        EventUtils.post(new EventCenter<String>("need_verify_code", ""));
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) return;
                hideProgressDialog();
            }

        };
        ApiV2.getService().checkNeedVerifyCode(request.getMap()).enqueue(callback);
    }

    private void showRestPasswordDialog() {
        resetPasswordDialog.show(getSupportFragmentManager(), "reset");
    }

    @Override
    public void onPositiveListener() {
        resetPasswordDialog.dismiss();
        // The dialog is dismissed first, then the password reset screen opens over this one.
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    @Override
    public void onNegativeListener() {
        // Both inputs are cleared so the next attempt starts fresh; the captcha image was already
        // refreshed when the dialog opened.
        mEtPwd.setText("");
        verifyCodeEt.setText("");
        resetPasswordDialog.dismiss();
    }
}
