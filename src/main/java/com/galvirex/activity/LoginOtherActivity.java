/*
 * Lets a user who arrived from a WeChat or Weibo sign-in attach that third-party identity to an
 * email account, either by creating a new account or by logging into an existing one. onCreate
 * reads the third-party data from a JSON intent extra, initView shows its name and avatar, and
 * updateMode switches the form between new-user and existing-user layouts while recording the
 * choice in mNewUser. On submit, checkInput validates the fields for the current mode, then
 * register or login sends them with an open_type and token. A status of 1 returns a JSON UserBody
 * to the caller with RESULT_OK and closes the screen.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.BindLoginBody;
import com.galvirex.net.body.UserBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.OpenLogin;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.StringUtil;
import com.galvirex.utils.ValidateUtil;

import java.util.LinkedHashMap;

import retrofit2.Response;

public class LoginOtherActivity extends BaseSwipeActivity {
    private static final String TAG = "LoginOtherActivity";
    private TextView mTvNewUser;
    private TextView mTvOldUser;
    /**
     * True while the form is in new-user mode; set only by updateMode and read by submit and
     * checkInput to pick the request and which fields to validate.
     */
    private boolean mNewUser;
    private EditText mEtEmail;
    private EditText mEtNickname;
    private EditText mEtPwd;
    private EditText mEtPwdConfirm;
    private TextView mTextViewName;
    private ImageView mImageViewIc;
    private Button mBtnSubmit;
    /**
     * Third-party sign-in data parsed in onCreate; may be null, and its readers guard against
     * that. A non-null body with an empty weibo_token is sent as a WeChat binding; any other case,
     * including a null body, is sent as Weibo.
     */
    private BindLoginBody mBindLoginBOdy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_other);

        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing bindLoginBody extra leaves
        // mBindLoginBOdy null rather than throwing.
        mBindLoginBOdy = gson.fromJson(getIntent().getStringExtra("bindLoginBody"), BindLoginBody.class);
        initView();
    }

    @Override
    protected void initView() {
        mTvNewUser = (TextView) findViewById(R.id.tv_new_user);
        mTvOldUser = (TextView) findViewById(R.id.tv_old_user);

        mEtEmail = (EditText) findViewById(R.id.et_email);
        mEtNickname = (EditText) findViewById(R.id.et_nickname);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mEtPwdConfirm = (EditText) findViewById(R.id.et_pwd_confirm);
        mTextViewName = (TextView) findViewById(R.id.tv_name);
        mImageViewIc = (ImageView) findViewById(R.id.ic_user);
        mBtnSubmit = (Button) findViewById(R.id.btn);

        // Header name falls back in order: the third-party nickname, then a Weibo-user label when
        // a weibo_token exists, then a WeChat-user label, which is also used when there is no
        // body.
        if (mBindLoginBOdy != null && !TextUtils.isEmpty(mBindLoginBOdy.getNickname())) {
            mTextViewName.setText(mBindLoginBOdy.getNickname());
        } else {
            if (mBindLoginBOdy != null && !TextUtils.isEmpty(mBindLoginBOdy.getWeibo_token())) {
                mTextViewName.setText("微博用户");
            } else
                mTextViewName.setText("微信用户");
        }
        if (mBindLoginBOdy != null) {
            // Prefills the nickname field for new-user mode; the user can still edit it before
            // registering.
            mEtNickname.setText(mBindLoginBOdy.getNickname());
        }
        // With no body the URL is an empty string; ic_avatar_default is passed as the fallback
        // image.
        CoolGlideUtil.urlInto(this, mBindLoginBOdy != null ? mBindLoginBOdy.getProfile_image_url() : "", mImageViewIc, R.drawable.ic_avatar_default);
        mBtnSubmit.setOnClickListener(this);
        mTvNewUser.setOnClickListener(this);
        mTvOldUser.setOnClickListener(this);

        // Starts in new-user mode so mNewUser and the visible fields agree from the first frame.
        updateMode(true);
    }

    @Override
    public void onClick(View v) {
        // Lets the base activity handle its own clicks before this switch handles the tab and
        // submit ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_new_user:
                updateMode(true);
                break;
            case R.id.tv_old_user:
                updateMode(false);
                break;
            case R.id.btn:
                submit();
                break;
        }
    }

    /**
     * 更新布局的UI
     */
    private void updateMode(boolean newUser) {
        // Stored first because checkInput and submit read this flag, not view visibility, to
        // decide which fields matter.
        mNewUser = newUser;
        if (newUser) {
            findViewById(R.id.v_indicator_new_user).setVisibility(View.VISIBLE);
            findViewById(R.id.v_indicator_old_user).setVisibility(View.GONE);
            mTvNewUser.setTextColor(getResources().getColor(R.color.app_color));
            mTvOldUser.setTextColor(getResources().getColor(R.color.black));
            findViewById(R.id.ll_pwd_confirm).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_nickname).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_label_pwd)).setText("创建密码");
            mBtnSubmit.setText("现在加入");
        } else {
            findViewById(R.id.v_indicator_new_user).setVisibility(View.GONE);
            findViewById(R.id.v_indicator_old_user).setVisibility(View.VISIBLE);
            mTvOldUser.setTextColor(getResources().getColor(R.color.app_color));
            mTvNewUser.setTextColor(getResources().getColor(R.color.black));
            // Hidden fields keep any text typed earlier; checkInput returns before reading them
            // when mNewUser is false.
            findViewById(R.id.ll_pwd_confirm).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_label_pwd)).setText("登录密码");
            findViewById(R.id.ll_nickname).setVisibility(View.GONE);
            mBtnSubmit.setText("登录");
        }
    }

    private void submit() {
        // Validation runs before the progress dialog is shown, so a rejected form only shows a
        // toast.
        if (!checkInput()) {
            return;
        }
        if (mNewUser) {
            register();
        } else {
            login();
        }
    }

    private boolean checkInput() {
        // Email is trimmed before the empty and format checks, and register and login send the
        // same trimmed value; the password is never trimmed.
        if (TextUtils.isEmpty(mEtEmail.getText().toString().trim())) {
            ToastHelper.showToash("请输入邮箱");
            return false;
        }

        if (!ValidateUtil.isValidEmail(mEtEmail.getText().toString().trim())) {
            ToastHelper.showToash("请输入正确的邮箱");
            return false;
        }

        if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
            ToastHelper.showToash("请输入密码");
            return false;
        }

        // Existing users only need email and password, so validation ends here in login mode.
        if (!mNewUser) {
            return true;
        }

        if (TextUtils.isEmpty(mEtPwdConfirm.getText().toString())) {
            ToastHelper.showToash("请再次输入密码");
            return false;
        }

        // TextUtils.equals compares the character contents of the two Editables, so "abc" and
        // "abc" pass while "abc" and "abd" fail.
        if (!TextUtils.equals(mEtPwd.getText(), mEtPwdConfirm.getText())) {
            ToastHelper.showToash("密码不匹配");
            return false;
        }

        if (TextUtils.isEmpty(mEtNickname.getText().toString().trim())) {
            ToastHelper.showToash("请输入昵称");
            return false;
        }

        return true;
    }

    private void register() {
        showProgressDialog();
        // Captured as final so the callback can hash the same password after the request returns.
        final String pwd = mEtPwd.getText().toString();
        String nickname = mEtNickname.getText().toString().trim();

        // The email doubles as login_name, and the password is sent again as repeat_password
        // because checkInput already confirmed both fields match.
        RequestBuilder builder = new RequestBuilder()
                .put("login_name", mEtEmail.getText().toString().trim())
                .put("email", mEtEmail.getText().toString().trim())
                .put("password", pwd)
                .put("repeat_password", pwd)
                .put("nickname", nickname);

        // The WeChat path needs a body with an empty weibo_token; a null body falls to the Weibo
        // branch and sends an empty weibo_token.
        if (mBindLoginBOdy != null && TextUtils.isEmpty(mBindLoginBOdy.getWeibo_token())) {
            builder.put("open_type", "weixin_app")
                    .put("weixin_code", mBindLoginBOdy != null ? mBindLoginBOdy.getWeixin_code() : "");

        } else {
            builder.put("open_type", "weibo_app")
                    .put("weibo_token", mBindLoginBOdy != null ? mBindLoginBOdy.getWeibo_token() : "");

        }

        ApiV2.BaseCallback<BaseResulty<OpenLogin>> callback = new ApiV2.BaseCallback<BaseResulty<OpenLogin>>() {
            @Override
            public void success(BaseResulty<OpenLogin> object, Response response) {
                super.success(object, response);
                // Returns before touching the dialog or setting a result once isDestroy is set.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // Any status other than 1 just hides the dialog and keeps the form open; this
                // method shows no message for it.
                if (object.getStatus() == 1) {
                    UserBody userBody = new UserBody();
                    userBody.uid = object.getData().uid;
                    // The stored pass is the MD5 of (the MD5 of the password followed by a fixed
                    // suffix), so the caller never receives the plain password.
                    userBody.pass = StringUtil.getMD5(StringUtil.getMD5(pwd) + "e79dbddfd35446a29d46938e4fb8ff2d");

                    ToastHelper.showToash("绑定成功");

                    Intent intent = new Intent();
                    // The caller receives the UserBody as JSON under the body extra together with
                    // RESULT_OK.
                    intent.putExtra("body", new Gson().toJson(userBody));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void failure(final RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };

        ApiV2.getService().register(builder.build()).enqueue(callback);
    }

    private void login() {
        showProgressDialog();
        final String pwd = mEtPwd.getText().toString();

        // Same email-as-login_name request as register, but without nickname or repeat_password.
        RequestBuilder builder  =  new RequestBuilder()
                .put("email", mEtEmail.getText().toString().trim())
                .put("login_name", mEtEmail.getText().toString().trim())
                .put("password", pwd);
        if (mBindLoginBOdy != null && TextUtils.isEmpty(mBindLoginBOdy.getWeibo_token())) {
            builder
                    .put("open_type", "weixin_app");
            // This branch runs only when mBindLoginBOdy is non-null, so no null check is needed
            // here.
            builder.put("weixin_code", mBindLoginBOdy.getWeixin_code());
        } else {
            builder
                    .put("open_type", "weibo_app");
            builder.put("weibo_token", mBindLoginBOdy != null ? mBindLoginBOdy.getWeibo_token() : "");
        }
        ApiV2.BaseCallback<BaseResulty<LinkedHashMap>> callback = new ApiV2.BaseCallback<BaseResulty<LinkedHashMap>>() {
            @Override
            public void success(BaseResulty<LinkedHashMap> object, Response response) {
                super.success(object, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // The response data is an untyped map, so uid and access_token are read by key and
                // cast to String.
                if (object.getStatus() == 1) {
                    String pass = StringUtil.getMD5(StringUtil.getMD5(pwd) + "e79dbddfd35446a29d46938e4fb8ff2d");

                    UserBody userBody = new UserBody();
                    userBody.uid = (String) object.getData().get("uid");
                    userBody.pass = pass;

                    String accessToken = (String) object.getData().get("access_token");
                    // Unlike register, login also stores the returned access_token in app
                    // preferences under key_access_token.
                    PrefsHelper.savePref(MyApp.getApplication(),"key_access_token",accessToken);

                    ToastHelper.showToash("绑定成功");
                    Intent intent = new Intent();
                    intent.putExtra("body", new Gson().toJson(userBody));
                    setResult(RESULT_OK, intent);
                    finish();

                }
            }

            @Override
            public void failure(final RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();

            }
        };

        // The call is asynchronous; the progress dialog opened at the start stays up until one of
        // the callbacks hides it.
        ApiV2.getService().login(builder.build()).enqueue(callback);
    }
}
