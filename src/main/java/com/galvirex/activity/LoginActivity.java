/*
 * Runs the login screen: one-key phone login through OneKeyLoginManager, password login, WeChat
 * and Weibo login, and hand-offs to the email, phone-binding and registration screens. On create
 * it either opens the SDK authorization page or first fetches phone info, and falls back to
 * BindPhoneActivity or the password form when that path is unavailable. The one-key, password and
 * open-login paths each store an access token and put a uid and hashed password into a UserBody.
 * getUserInfo then loads the profile, requests a fresh token and calls onLoginSuccess, whose
 * status argument decides tracking and whether the profile editor opens. Child screens report back
 * through onActivityResult and other screens through handleEvent events, and network callbacks
 * check isDestroy before touching views.
 */
package com.galvirex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.account.request.CheckNeedVerifyCodeRequest;
import com.account.request.LoginRequest;
import com.account.ui.AreaActivity;
import com.account.ui.LoginActivity4Email;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.cjoe.utils.ToastHelper;
import com.caltabex.event.EventUtils;
import com.caltabex.helper.RouterHelper;
import com.fast.library.span.SpanSetting;
import com.fast.library.span.SpanTextUtils;
import com.fast.library.tools.EventCenter;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.UIUtils;
import com.google.gson.Gson;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.chat.ChatManager;
import com.galvirex.dialog.AlertDialogData;
import com.galvirex.dialog.AlertDialogFragment;
import com.galvirex.helper.FastClickInterceptor;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.login.track.TrackHelper;
import com.galvirex.modelv2.AccessToken;
import com.galvirex.modelv2.Config;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.BindLoginBody;
import com.galvirex.net.body.OpenLoginBody;
import com.galvirex.net.body.UserBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.OpenLogin;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.track.Tracker;
import com.galvirex.utils.ConfigUtils;
import com.galvirex.utils.KeyBoardUtils;
import com.galvirex.utils.StringUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AlertDialogListener receives the reset-password dialog's buttons. The AutoLoginListener
 * callbacks loginWx, loginEmail and loginOld are implemented below, and startAuthorityPage passes
 * this activity to ConfigUtils.getCJSConfig as that listener.
 */
public class LoginActivity extends BaseSwipeActivity implements AlertDialogFragment.AlertDialogListener , ConfigUtils.AutoLoginListener {

    //编辑资料
    public static final int REQUEST_CODE_EDIT = 2;
    /**
     * Request codes given to startActivityForResult and dispatched on in onActivityResult, which
     * also uses them to look up a Umeng SSO handler.
     */
    public static final int REQUEST_CODE_AREA = 1;
    public static final int REQUEST_CODE_EMAIL = 3;
    public static final int REQUEST_CODE_WB = 4;
    public static final int REQUEST_CODE_SYLOGIN = 5;
    public static final int REQUEST_CODE_WX = 6;
    public static final int REQUEST_CODE_HIREINVITE = 7;
    public static final int REQUEST_CODE_PROGINNCLOUDPUBLISH = 8;
    /**
     * Static, so it is shared by all instances. Each onCreate overwrites it from the returnSource
     * extra, and onLoginSuccess reads it to decide whether to open the main screen.
     */
    public static boolean sStartMainActivityIfLogged = true;

    public static final String EXTRA_BOOL_RETURN_SOURCE = "returnSource";
    public static final int EXTRA_BOOL_RETURN_SOURCE_CODE = 393;
    public static final int EXTRA_BOOL_RETURN_SOURCE_CODE_FABU = 400;

    public static final String EXTRA_STR_PHONE_NUMBER = "phoneNumber";


    /**
     * Used only by the one-key button, to ignore repeated taps.
     */
    private FastClickInterceptor fastClickInterceptor = new FastClickInterceptor();
    /**
     * Read from the isAccountLogin extra. When the authorization page cannot open, true shows the
     * password form instead of leaving for BindPhoneActivity.
     */
    private boolean isAccountLogin = false;

    /**
     * Both fields are looked up by findViewById in initView, not by the generated binder.
     */
    private EditText mEtId;
    private EditText mEtPwd;

    private Button mButtonLogin;
    private AlertDialogFragment resetPasswordDialog;

    private UMSocialService mController;
    private IWXAPI api;

    /**
     * Seeded from the application in onCreate and updated by startPreInit; it decides whether the
     * authorization page may be opened directly.
     */
    private boolean preInitSuccess;
    /**
     * Makes sure onCreate launches the one-key flow only once.
     */
    private boolean hasLaunchedAuthPage = false;
    private boolean isClickAuthor;//当前处于是处于点击一键登录的状态

    /**
     * When a running instance receives a new intent, it switches to the password form and closes
     * the SDK page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loginOld();
    }

    /**
     * Its type code is read through getType: LoginNormal gives 0 and LoginAuto gives 1.
     */
    enum LoginType {
        LoginNormal(0),
        LoginAuto(1);

        int type;

        LoginType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Assigned by onViewClick for the tv_auto_other and to_autologin taps.
     */
    LoginType currentType = LoginType.LoginNormal;

    View container;

    /**
     * Dispatches by view id the clicks forwarded from the generated binder. Each auto_* icon
     * shares a branch with its plain counterpart. WeChat differs: it passes hasConfirm as true
     * only for iv_auto_wechat, so only that icon skips the agreement check.
     */
    public void onViewClick(View view) {


        if (view.getId() == R.id.iv_verify_code) {
            getVerifyCodeImage();
        } else if (view.getId() == R.id.tv_area) {
            Intent intent = new Intent(LoginActivity.this, AreaActivity.class);
            startActivityForResult(intent, REQUEST_CODE_AREA);
        } else if (view.getId() == R.id.iv_email || view.getId() == R.id.iv_auto_email) {
            TrackHelper.trackLoginByMail();
            Intent intent = new Intent(LoginActivity.this, LoginActivity4Email.class);
            startActivityForResult(intent, REQUEST_CODE_EMAIL);
        } else if (view.getId() == R.id.iv_sina || view.getId() == R.id.iv_auto_sina) {
            TrackHelper.trackLoginByWeibo();
            otherLogin(SHARE_MEDIA.SINA);
        } else if (view.getId() == R.id.iv_wechat || view.getId() == R.id.iv_auto_wechat) {
            TrackHelper.trackLoginByWeixin();
            weixinLogin(view.getId() != R.id.iv_wechat);
        } else if (view.getId() == R.id.auto_btn_login) {
            //使用一键登录，此时没有任何勾选，提示勾选用户协议
            if (!this.xieyiCheck.isChecked() && !OneKeyLoginManager.getInstance().getPrivacyCheckBox().isChecked()) {
                // Reached only when neither this screen's agreement box nor the SDK page's privacy
                // box is checked; either one being checked lets one-key login proceed.
                ToastHelper.toast("请阅读并勾选下述协议");
                return;
            }
            //防止快速点击
            if (fastClickInterceptor.shouldIntercept()) {
                return;
            }
            Tracker.trackEvent("login-page-onekey-click");

            // Without a successful pre-fetch, startPreInit fetches phone info and opens the page
            // itself once that succeeds.
            if (preInitSuccess) {
                //拉取授权页
                startAuthorityPage();
            } else {
                //重新预取号
                startPreInit();
            }
        } else if (view.getId() == R.id.tv_auto_other) {
            Tracker.trackEvent("login-page-password-login");
            currentType = LoginType.LoginNormal;
        } else if (view.getId() == R.id.to_autologin) {
            // isClickAuthor is set before the page opens, so a later login callback with code 1011
            // only resets the flag instead of finishing this activity. On the startPreInit path
            // the flag is left unset.
            currentType = LoginType.LoginAuto;
            if (preInitSuccess) {
                isClickAuthor=true;
                startAuthorityPage();
            } else {
                //重新预取号
                startPreInit();
            }
        }
    }

    /**
     * Opens the SDK authorization page with two callbacks: one reports whether the page opened,
     * the other reports the login outcome.
     */
    public void startAuthorityPage() {
        // The page opens only when the pre-fetch succeeded and the application reports phone
        // network use as available. Otherwise the else branch falls back to the password form or
        // to BindPhoneActivity.
        if (preInitSuccess && MyApp.getApplication().getCanPhoneNetUse()) {
            //获取应用设置的授权页配置，设置成对象添加到SDK里
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(this, this));
            OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                @Override
                public void getOpenLoginAuthStatus(int code, String result) {
                    // 页面拉起回调，code不为1000时转到手机号登录
                    if (code != 1000) {
                        // The page did not open, so phone login is started instead. Its result
                        // comes back under REQUEST_CODE_SYLOGIN, where RESULT_OK or result code
                        // 220 finishes this activity.
                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class)
                                .putExtra("type", 6) .putExtra("mode", 2);
                        LoginActivity.this.startActivityForResult(intent, REQUEST_CODE_SYLOGIN);
                    }
                }
            }, new OneKeyLoginListener() {
                @Override
                public void getOneKeyLoginStatus(int code, String result) {
                    //登录回调，code不为1011时取出token进行一键免密登录
                    if (!TextUtils.isEmpty(result) && 1011 != code) {
                        // A non-empty result with any code other than 1011 is parsed as JSON for
                        // its token, and a parse failure is only printed. An empty result with a
                        // code other than 1011 does nothing.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String token = jsonObject.optString("token");
                            getPhoneNum(token);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (code == 1011) {
                        //code为1011时，若处于点击一键登录状态则只复位，否则关闭页面
                        if (isClickAuthor) {
                            isClickAuthor = false;
                        } else {
                            finish();
                        }
                    }
                }
            });
        } else {
            // Account-login launches show the password form. Otherwise BindPhoneActivity opens and
            // this activity finishes straight after.
            if(isAccountLogin){
                loginOld();
            }else{
                Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class)
                        .putExtra("type", 6) .putExtra("mode", 2);
                startActivityForResult(intent, REQUEST_CODE_SYLOGIN);
                finish();
            }

        }
    }

    /**
     * AutoLoginListener callback; hasConfirm goes straight to weixinLogin, where true skips the
     * agreement check.
     */
    @Override
    public void loginWx(boolean hasConfirm) {

        weixinLogin(hasConfirm);
    }

    /**
     * Same email hand-off as the iv_email branch of onViewClick. RESULT_OK from that screen
     * finishes this activity.
     */
    @Override
    public void loginEmail() {

        TrackHelper.trackLoginByMail();
        Intent intent = new Intent(LoginActivity.this, LoginActivity4Email.class);
        startActivityForResult(intent, REQUEST_CODE_EMAIL);

    }

    /**
     * Reveals the password container and the action bar hidden in onCreate, then closes the SDK
     * page.
     */
    @Override
    public void loginOld() {

        container.setVisibility(View.VISIBLE);
        getSupportActionBar().show();

        destroyAutoPage();

    }

    /**
     * Exchanges the one-key SDK token for account data via easyLogin. On status 1 it builds the
     * UserBody from uid and the MD5 of pwd plus the salt string, stores the returned access token,
     * and continues in getUserInfo with status -2 so that one-key success or failure is tracked.
     * Failures are ignored.
     */
    private void getPhoneNum(String token) {
        RequestBuilder builder = new RequestBuilder();
        builder.put("token", token);
        ApiV2.BaseCallback<BaseResulty<EasyLogin>> baseCallback = new ApiV2.BaseCallback<BaseResulty<EasyLogin>>() {
            @Override
            public void success(BaseResulty<EasyLogin> easyLoginBaseResulty, Response response) {
                super.success(easyLoginBaseResulty, response);
                if (isDestroy) {
                    return;
                }
                if (easyLoginBaseResulty.getStatus() == 1) {
                    EasyLogin easyLogin = easyLoginBaseResulty.getData();
                    UserBody userBody = new UserBody();
                    userBody.uid = easyLogin.uid;
                    userBody.pass = StringUtil.getMD5(easyLogin.pwd + "YOUR_PASSWORD_SALT");
                    PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", easyLogin.access_token);
                    getUserInfo(userBody, -2);
                }

            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
        ApiV2.getService().easyLogin(builder.build()).enqueue(baseCallback);
    }

    /**
     * Shows the progress dialog while the SDK fetches phone info; the listener hides it in both
     * outcomes.
     */
    public void startPreInit() {

        showProgressDialog();

        long preStart = SystemClock.currentThreadTimeMillis();
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                long preEnd = SystemClock.currentThreadTimeMillis();
                hideProgressDialog();
                // Code 1022 marks the pre-fetch successful and opens the page. Any other code
                // marks it failed and opens BindPhoneActivity for REQUEST_CODE_SYLOGIN.
                if (1022 == code) {
                    preInitSuccess = true;
                    startAuthorityPage();
                } else {
                    preInitSuccess = false;

                    startActivityForResult(new Intent(LoginActivity.this, BindPhoneActivity.class).putExtra("type", 6).putExtra("mode", 2), REQUEST_CODE_SYLOGIN);
                }
            }
        });
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initView, which uses the bound areaTv, autoXieyi,
        // autoBtnOtherLogin and verifyCodeLayout fields.
        ButterKnife.bind(this);
        // The action bar stays hidden until loginOld shows it together with the password form.
        getSupportActionBar().hide();
        isAccountLogin = getIntent().getBooleanExtra("isAccountLogin", false);
        // A true returnSource extra makes the static flag false, so a successful login returns to
        // the caller instead of opening the main screen.
        sStartMainActivityIfLogged = !getIntent().getBooleanExtra(EXTRA_BOOL_RETURN_SOURCE, false);
        preInitSuccess = MyApp.getApplication().getPreInitSuccess();

        initData();
        initView();

        // View.post defers the auto launch to a later UI-thread message after onCreate finishes;
        // without a container it runs at once. hasLaunchedAuthPage stops either path from firing
        // twice.
        if (container != null) {
            container.post(() -> {
                if (!hasLaunchedAuthPage) {
                    hasLaunchedAuthPage = true;
                    if (preInitSuccess) {
                        //拉取授权页
                        startAuthorityPage();
                    } else {
                        //重新预取号
                        startPreInit();
                    }
                }
            });
        } else {
            if (!hasLaunchedAuthPage) {
                hasLaunchedAuthPage = true;
                if (preInitSuccess) {
                    //拉取授权页
                    startAuthorityPage();
                } else {
                    //重新预取号
                    startPreInit();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the SDK page and drops its listeners before the activity is torn down.
        destroyAutoPage();
        super.onDestroy();
    }

    /**
     * Shared by loginOld, onDestroy and the Finish_BindPhone event.
     */
    private void destroyAutoPage() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
    }

    @Override
    protected void initData() {

        weixin_code = "";

        // The Sina SSO handler registered here is the one onActivityResult later finds by request
        // code to complete Weibo authorization.
        mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        // The IWXAPI built here sends the authorization request in weixinLogin; UMWXHandler adds
        // WeChat to the Umeng SDK.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        UMWXHandler wxHandlerV = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandlerV.addToSocialSDK();

    }

    @Override
    protected void initView() {
        mEtId = (EditText) findViewById(R.id.et_user_name);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        // Prefills the id field from the saved key_user_id unless it contains "@". A value
        // containing "-" is split into area code and number: "+852-91234567" sets areaTv to "+852"
        // and the id field to "91234567". A non-empty id then moves focus to the password field.
        String auto = PrefsHelper.getStringPref(MyApp.getApplication(), "key_user_id", "");
        if (!TextUtils.isEmpty(auto) && !auto.contains("@")) {
            if (auto.contains("-")) {
                String[] strs = auto.split("-");
                areaTv.setText(strs[0]);
                mEtId.setText(strs[1]);
            } else {
                mEtId.setText(auto);
            }

            if (mEtId.getText().length() > 0) {
                mEtPwd.requestFocus();
            }
            mEtPwd.setEnabled(true);
            mEtPwd.setFocusable(true);
        }

        // A phoneNumber extra, such as reLogin sets, overrides the saved id.
        String phoneNumber = getIntent().getStringExtra(EXTRA_STR_PHONE_NUMBER);
        if (!TextUtils.isEmpty(phoneNumber)){
            mEtId.setText(phoneNumber);
            mEtPwd.setEnabled(true);
            mEtPwd.setFocusable(true);
        }

        mButtonLogin = (Button) findViewById(R.id.btn_login);
        // These views, and autoBtnOtherLogin below, route through onClick rather than onViewClick.
        mButtonLogin.setOnClickListener(this);

        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        TextView reg = ViewTools.find(this, R.id.tv_reg);
        SpanTextUtils.setText(reg, new SpanSetting().setCharSequence("还没有注册账号？").setColor(UIUtils.getColor(R.color.c_a3a3a3)),
                new SpanSetting().setCharSequence("注册").setColor(0xFF308EFF));
        reg.setOnClickListener(this);

        autoBtnOtherLogin.setOnClickListener(this);

        // Agreement text with two clickable spans that open the user agreement and the privacy
        // policy in WebActivity.
        SpanTextUtils.setText(autoXieyi, new SpanSetting().setCharSequence("我已阅读并同意")
                , new SpanSetting().setCharSequence("《用户服务协议》\n").setColor(UIUtils.getColor(R.color.app_color)).setOnClickSpan((s, p) -> {
                    WebActivity.startActivity(getContext(), Api.url_readme, "用户服务协议", false);
                }), new SpanSetting().setCharSequence("《个人信息保护政策》").setColor(UIUtils.getColor(R.color.app_color)).setOnClickSpan((s, p) -> {
                    WebActivity.startActivity(getContext(), Api.url_privacy, "个人信息保护政策", false);
                }));

        // Clears any stored access token; each login path saves a fresh one before calling
        // getUserInfo.
        PrefsHelper.removePref(MyApp.getApplication(), "key_access_token");

        // Asks the server on startup whether a captcha is needed.
        checkNeedVerifyCode();
        // The reset dialog is built once here. showRestPasswordDialog shows it after a status -101
        // result, and onPositiveListener and onNegativeListener handle its buttons.
        resetPasswordDialog = new AlertDialogFragment();
        AlertDialogData dialogData = new AlertDialogData();
        dialogData.setButtonStrNegative("返回");
        dialogData.setButtonStrPositive("重置密码");
        dialogData.setMessage("登录失败，您还可以选择重置密码!");
        resetPasswordDialog.setmDialogData(dialogData);
    }

    // 检查是否需要验证码
    private void checkNeedVerifyCode() {
        // Sends type 1. When need_captcha is true in status-1 data, the captcha row is revealed
        // and an image loaded. Both callbacks hide the progress dialog, which loginRequest relies
        // on after a status -1 result.
        CheckNeedVerifyCodeRequest request = new CheckNeedVerifyCodeRequest();
        request.setType(1);
        ApiV2.BaseCallback<BaseResulty<LinkedHashMap>> baseCallback = new ApiV2.BaseCallback<BaseResulty<LinkedHashMap>>() {
            @Override
            public void success(BaseResulty<LinkedHashMap> result, Response response) {
                super.success(result, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (result.getStatus() == 1) {
                    boolean needVerifyCode = (boolean) result.getData().get("need_captcha");
                    if (needVerifyCode) {
                        verifyCodeLayout.setVisibility(View.VISIBLE);
                        getVerifyCodeImage();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().checkNeedVerifyCode(request.getMap()).enqueue(baseCallback);
    }

    /**
     * Handles the views that initView gave this activity as listener, after the base class's own
     * onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.auto_btn_other_login:
                Tracker.trackEvent("login-page-mobile-login");
                // The mobile-login button starts BindPhoneActivity without asking for a result,
                // unlike the fallback paths.
                startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class).putExtra("type", 6) .putExtra("mode", 2));
                break;
            case R.id.btn_login: // 登录
                TrackHelper.trackClickMobileLoginButton();
                Tracker.trackEvent("login-page-password-login-click");
                loginRequest();
                break;

            case R.id.tv_forget_pwd:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.tv_reg:
                // Registration opens BindPhoneActivity with type 1, where the phone-login paths
                // use type 6.
                startActivity(new Intent(this, BindPhoneActivity.class).putExtra("type", 1));
                break;
            default:
                break;
        }
    }


    private void showRestPasswordDialog() {
        resetPasswordDialog.show(getSupportFragmentManager(), "reset");
    }

    /**
     * Loads the profile, sending uid and hashed password only when non-empty. status comes from
     * the caller: -2 for one-key, -1 for open login and Weibo or WeChat results, 1 for password
     * login, 2 for a non-OK Weibo result. On status -2 success and failure are both tracked. The
     * progress dialog is hidden whatever the result status.
     */
    public void getUserInfo(final UserBody userBody, final int status) {
        showProgressDialog();
        UserRequest userRequest = new UserRequest();
        if (!TextUtils.isEmpty(userBody.uid)) {
            userRequest.x_uid = userBody.uid;
        }
        if (!TextUtils.isEmpty(userBody.pass)) {
            userRequest.x_password = userBody.pass;
        }
        ApiV2.BaseCallback<BaseResulty<User>> baseCallback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> result, Response response) {
                super.success(result, response);
                if (isDestroy) {
                    return;
                }
                if (status == -2) {
                    Tracker.trackEvent("login-page-onekey-success");
                }
                hideProgressDialog();
                if (result.getStatus() == 1) {
                    User user = result.getData();

                    Config config = PrefsHelper.getConfig();
                    config.setPassword_md5(userBody.pass);
                    PrefsHelper.saveConfig(config);

                    UserPref.saveUserInfo(user);
                    // key_user_id is what initView reads to prefill the id field on the next
                    // visit.
                    PrefsHelper.savePref(MyApp.getApplication(), "key_user_id", mEtId.getText().toString());

                    ApiV2.BaseCallback<BaseResulty<AccessToken>> baseCallback = new ApiV2.BaseCallback<BaseResulty<AccessToken>>() {
                        @Override
                        public void success(BaseResulty<AccessToken> result, Response response) {
                            super.success(result, response);
                            if (isDestroy) {
                                return;
                            }
                            if (result.getStatus() == 1) {
                                PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", result.getData().getAccess_token());
                                onLoginSuccess(status);
                            }

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    };


                    // A new UserRequest supplies the token call's parameters. The login completes
                    // only if that call returns status 1.
                    ApiV2.getService().auth_access_token(new com.galvirex.netv2.request.UserRequest().getMap()).enqueue(baseCallback);


                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                if (status == -2) {
                    Tracker.trackEvent("login-page-onekey-failed");
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().user_get_info(userRequest.getMap()).enqueue(baseCallback);
    }


    /**
     * Posting Finish_BindPhone and close_guide lets other screens react. This activity's own
     * handleEvent handles both as well, closing the SDK page or calling finish. Status 2 also
     * opens EditUserActivity for REQUEST_CODE_EDIT.
     */
    private void onLoginSuccess(int status) {
        EventUtils.post(new EventCenter<String>("Finish_BindPhone", ""));
        UserPref.onLogin();

        setResult(RESULT_OK);
        LoginActivity.this.finish();
        EventUtils.postDefult("close_guide");
        KeyBoardUtils.closeKeybord(mEtPwd, LoginActivity.this);
        if (sStartMainActivityIfLogged) {
            RouterHelper.startMainAfterLogin(this);
        }
        //发送问候语
        ChatManager.getInstance().sendSystemGreeting();
        if (status == 2) {
            startActivityForResult(new Intent(LoginActivity.this, EditUserActivity.class), REQUEST_CODE_EDIT);
        }
    }

    /**
     * RESULT_OK from the edit, email and phone screens finishes this activity. An area pick sets
     * areaTv from the areaCode extra, and Weibo or WeChat results continue the login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT) {
                finish();
            } else if (requestCode == REQUEST_CODE_AREA) {
                String areaCode = data.getStringExtra("areaCode");
                areaTv.setText(areaCode);
            } else if (requestCode == REQUEST_CODE_EMAIL) {
                finish();
            } else if (requestCode == REQUEST_CODE_WB || requestCode == REQUEST_CODE_WX) {

                // Weibo and WeChat results carry the UserBody as JSON under "body"; the login
                // continues with status -1.
                Gson gson = new Gson();
                UserBody userBody = gson.fromJson(data.getStringExtra("body"), UserBody.class);
                getUserInfo(userBody, -1);
            } else if (requestCode == REQUEST_CODE_SYLOGIN) {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_WB) {

            // A non-OK Weibo result that still has data logs in with status 2, so onLoginSuccess
            // also opens the profile editor.
            if (data != null) {

                Gson gson = new Gson();
                UserBody userBody = gson.fromJson(data.getStringExtra("body"), UserBody.class);
                getUserInfo(userBody, 2);
            }
        } else if (requestCode == REQUEST_CODE_SYLOGIN && resultCode == 220) {
            finish();
        }
        // Runs for every result so that a Umeng SSO handler registered for this request code can
        // complete its authorization.
        UMSsoHandler ssoHandler = mController
                .getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Closes the keyboard from mEtPwd before every finish, including those triggered from
     * callbacks and events.
     */
    @Override
    public void finish() {
        KeyBoardUtils.closeKeybord(mEtPwd, LoginActivity.this);
        super.finish();
    }

    /**
     * Filled by LoginActivity$$ViewBinder.bind and nulled by its unbind.
     */
    Button autoBtnLogin;
    Button autoBtnOtherLogin;
    TextView tvAutoOther;
    TextView autoXieyi;
    ImageView ivAutoEmail;
    ImageView ivAutoSina;
    ImageView ivAutoWechat;

    LinearLayout viewAutoLogin;
    LinearLayout viewLogin;

    CheckBox xieyiCheck;
    LinearLayout verifyCodeLayout;
    ImageView verifyCodeIv;
    EditText verifyCodeEt;

    TextView areaTv;

    /**
     * Fetches the captcha image without a progress dialog of its own, but hides any dialog shown
     * by an earlier step once the call returns or fails.
     */
    public void getVerifyCodeImage() {

        UserRequest userRequest = new UserRequest();
        Callback<ResponseBody> baseCallback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                ResponseBody body = response.body();
                if (body == null) {
                    return;
                }

                // bytes() blocks while it reads the body, so reading and decoding run on a new
                // thread and only setImageBitmap returns to the UI thread. try-with-resources
                // closes the body. A null decode leaves the old image, and isDestroy is checked
                // again because the activity may be gone by then.
                new Thread(() -> {
                    try (ResponseBody b = body) {
                        byte[] imagebyte = b.bytes();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imagebyte, 0, imagebyte.length);
                        runOnUiThread(() -> {
                            if (isDestroy) {
                                return;
                            }
                            if (bitmap != null) {
                                verifyCodeIv.setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        Log.e("LoginActivity", "decode verify code failed", e);
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().getVerifyCodeImage(userRequest.getMap()).enqueue(baseCallback);
    }

    /**
     * Runs on the main thread. close_guide finishes, Finish_BindPhone closes the SDK page, wx_code
     * starts open login, need_verify_code shows and loads a captcha, and wx_close hides the
     * progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        switch (eventCenter.type) {
            case "close_guide":
                finish();
                break;
            case "Finish_BindPhone":
                destroyAutoPage();
                break;
            case "wx_code":
                String wxCode = (String) eventCenter.data;
                // The WeChat code goes into both bodies: openLogin sends one, and on status -100
                // it passes the other to BindPhoneActivity.
                BindLoginBody bindLoginBody = new BindLoginBody();
                bindLoginBody.setWeixin_code(wxCode);

                OpenLoginBody openLoginBody = new OpenLoginBody();
                openLoginBody.weixin_code = (String)eventCenter.data;

                openLogin(openLoginBody, bindLoginBody);

                break;
            case "need_verify_code":
                verifyCodeLayout.setVisibility(View.VISIBLE);
                getVerifyCodeImage();
                break;
            case "wx_close":
                // Hides the progress dialog 500 ms later, posted through the btn_login view.
                findViewById(R.id.btn_login).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                }, 500);


                break;
        }
    }

    /**
     * hasConfirm true skips the agreement check. It shows the progress dialog and sends a WeChat
     * authorization request with scope snsapi_userinfo; handleEvent starts open login when a
     * wx_code event arrives.
     */
    public void weixinLogin(boolean hasConfirm) {
        if (!hasConfirm && !this.xieyiCheck.isChecked()) {
            ToastHelper.toast("请阅读并勾选下述协议");
            return;
        }
        showProgressDialog("");
        Tracker.trackEvent("login-page-wx-login");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "galvirex";
        api.sendReq(req);
    }

    /**
     * Runs Umeng OAuth for media. When a uid comes back it fetches Sina profile info, fills both
     * bodies and calls openLogin. An error, a cancel, a missing uid or a status other than 200
     * hides the progress dialog instead.
     */
    public void otherLogin(final SHARE_MEDIA media) {
        showProgressDialog("");
        mController.doOauthVerify(this, media, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SocializeException error, SHARE_MEDIA platform) {
                hideProgressDialog();
            }

            @Override
            public void onComplete(Bundle values, SHARE_MEDIA platform) {

                if (values != null && !TextUtils.isEmpty(values.getString("uid"))) {
                    com.galvirex.helper.ToastHelper.showToash("授权成功");

                    mController.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA,
                            new SocializeListeners.UMDataListener() {

                                @Override
                                public void onStart() {

                                    com.galvirex.helper.ToastHelper.showToash("获取平台数据开始...");
                                }

                                @Override
                                public void onComplete(int status, Map<String, Object> info) {
                                    if (status == 200 && info != null) {
                                        StringBuilder sb = new StringBuilder();
                                        Set<String> keys = info.keySet();
                                        // 只记录字段名，不把令牌等值写进日志
                                        for (String key : keys) {
                                            sb.append(key + "\r\n");
                                        }
                                        Log.d("TestData", sb.toString());

                                        BindLoginBody bindLoginBody = new BindLoginBody();
                                        bindLoginBody.setProfile_image_url(info.get("profile_image_url").toString());
                                        bindLoginBody.setNickname(info.get("screen_name").toString());

                                        OpenLoginBody openLoginBody = new OpenLoginBody();
                                        // The Sina access_token is used only when it is a String.
                                        // For any other platform, access_token is sent as the
                                        // WeChat code.
                                        if (platform.equals(SHARE_MEDIA.SINA)) {
                                            if ((info.get("access_token") instanceof String)) {
                                                bindLoginBody.setWeibo_token(info.get("access_token").toString());
                                                openLoginBody.weibo_token = info.get("access_token").toString();
                                            }
                                        } else {
                                            openLoginBody.weixin_code = (info.get("access_token").toString());
                                            bindLoginBody.setWeixin_code(info.get("access_token").toString());

                                        }


                                        openLogin(openLoginBody, bindLoginBody);

                                    } else {
                                        Log.d("TestData", "发生错误：" + status);

                                        LoginActivity.this.hideProgressDialog();
                                    }
                                }
                            });
                } else {
                    com.galvirex.helper.ToastHelper.showToash("授权失败");

                    hideProgressDialog();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                hideProgressDialog();
            }
        });
    }


    /**
     * Sets openType from whichever value is present, checking the Weibo token before the WeChat
     * code; if neither is present, openType is left unchanged.
     */
    public void openLogin(OpenLoginBody openLoginBody, BindLoginBody bindLoginBody) {
        if (!TextUtils.isEmpty(openLoginBody.weibo_token)) {
            openLoginBody.openType = "weibo_app";
        } else if (!TextUtils.isEmpty(openLoginBody.weixin_code)) {
            openLoginBody.openType = "weixin_app";
        }
        ApiV2.BaseCallback<BaseResulty<OpenLogin>> baseCallback = new ApiV2.BaseCallback<BaseResulty<OpenLogin>>() {
            @Override
            public void success(BaseResulty<OpenLogin> result, Response response) {
                if (isDestroy) {
                    return;
                }
                if (result.getStatus() == 1) {
                    UserBody userBody = new UserBody();
                    userBody.uid = result.getData().uid;
                    // The hash is the MD5 of the returned password plus the salt string, as in
                    // getPhoneNum; the login continues with status -1.
                    userBody.pass = StringUtil.getMD5(result.getData().password + "YOUR_PASSWORD_SALT");

                    PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", result.getData().access_token);
                    getUserInfo(userBody, -1);
                } else if (result.getStatus() == -100) {
                    // Status -100 sends the user to BindPhoneActivity in mode 3 with the WeChat
                    // code, and a RESULT_OK reply under REQUEST_CODE_WX continues the login in
                    // onActivityResult.
                    hideProgressDialog();

                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class)
                            .putExtra("type", 6) .putExtra("mode", 3)
                            .putExtra("wxcode", bindLoginBody.getWeixin_code());
                    LoginActivity.this.startActivityForResult(intent, REQUEST_CODE_WX);

                } else {
                    hideProgressDialog();
                    // Only statuses not handled above are passed on to the base success handling.
                    super.success(result, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().openlogin(openLoginBody.getMap()).enqueue(baseCallback);
    }

    /**
     * Positive button: dismiss the dialog and open ForgetPwdActivity.
     */
    @Override
    public void onPositiveListener() {
        resetPasswordDialog.dismiss();
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    /**
     * Negative button: clear the password and captcha so the user can try again.
     */
    @Override
    public void onNegativeListener() {
        mEtPwd.setText("");
        verifyCodeEt.setText("");
        resetPasswordDialog.dismiss();
    }

    /**
     * 打开登录页，登录成功后不进入主页，返回来源页面
     *
     * @param fromContext 发起登录的上下文
     */
    public static void startActivityAndReturnToSourcePage(Context fromContext) {
        // The true extra makes onCreate set sStartMainActivityIfLogged to false, so onLoginSuccess
        // skips the main screen.
        Intent intent = new Intent(fromContext, LoginActivity.class);
        intent.putExtra(EXTRA_BOOL_RETURN_SOURCE, true);
        fromContext.startActivity(intent);
    }

    // 重新登录：退出账号，可选手机号自动填充
    public static void reLogin(Context context, String phoneNumber) {
        // reset any user data.
        UserPref.logout();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK empties the task,
        // so this login screen becomes its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_STR_PHONE_NUMBER, phoneNumber);
        context.startActivity(intent);
    }

    /**
     * Checks the agreement box, a non-empty id and password, and a captcha only while the captcha
     * row is visible. It then sends the login with the captcha only when one was typed.
     */
    public void loginRequest(){

        if (!this.xieyiCheck.isChecked()) {
            ToastHelper.toast("请阅读并勾选下述协议");
            return;
        }

        final String id = mEtId.getText().toString();
        final String pwd = mEtPwd.getText().toString();
        String verifyCodeStr = verifyCodeEt.getText().toString();
        if (TextUtils.isEmpty(id)) {
            com.galvirex.helper.ToastHelper.showToash("请输入邮箱或手机号码");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            com.galvirex.helper.ToastHelper.showToash("请输入密码");
            return;
        }
        if (verifyCodeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(verifyCodeStr)) {
            com.galvirex.helper.ToastHelper.showToash("请输入验证码!");
            return;
        }

        showProgressDialog("");

        String newId = id;
        // Area "+86" sends the id as typed; any other area code is prefixed: "+852" and "91234567"
        // become "+852-91234567".
        if (!areaTv.getText().toString().equals("+86")) {
            newId = areaTv.getText().toString() + "-" + id;
        }

        KeyBoardUtils.closeKeybord(mEtId, this);
        KeyBoardUtils.closeKeybord(mEtPwd, this);


        LoginRequest loginRequest = new LoginRequest(newId, pwd);
        if (!TextUtils.isEmpty(verifyCodeStr)) {
            loginRequest.setCaptcha(verifyCodeStr);
        }
        ApiV2.BaseCallback<BaseResulty<LinkedHashMap>> baseCallback = new ApiV2.BaseCallback<BaseResulty<LinkedHashMap>>() {
            @Override
            public void success(BaseResulty<LinkedHashMap> result, Response response) {
                super.success(result, response);
                if (isDestroy) {
                    return;
                }
                if (result.getStatus() == 1) {
                    Tracker.trackEvent("login-page-password-success");
                    // The stored hash is the MD5 of MD5(pwd) plus the salt string, one MD5 more
                    // than the one-key and open-login paths apply.
                    String auth = StringUtil.getMD5(StringUtil.getMD5(pwd) + "YOUR_PASSWORD_SALT");

                    UserBody userBody = new UserBody();
                    userBody.uid = (String) result.getData().get("uid");
                    userBody.pass = auth;

                    final String access_token = (String) result.getData().get("access_token");
                    PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", access_token);

                    // result.getStatus() is 1 here, so onLoginSuccess does not open the editor.
                    getUserInfo(userBody, result.getStatus());


                } else if(result.getStatus() == -1){
                    // The password is kept only when the message is exactly the captcha-error
                    // text, and the captcha field is always cleared. The captcha is then either
                    // checked for or refreshed, and both of those calls hide the progress dialog.
                    if (!result.getInfo().equals("验证码错误")) {
                        mEtPwd.setText("");
                    }

                    verifyCodeEt.setText("");
                    if (verifyCodeLayout.getVisibility() != View.VISIBLE) {
                        checkNeedVerifyCode();
                    }else{
                        getVerifyCodeImage();
                    }
                } else if (result.getStatus() == -101) {
                    // Status -101 offers the reset-password dialog and refreshes the captcha in
                    // the same way as status -1.
                    hideProgressDialog();
                    showRestPasswordDialog();

                    verifyCodeEt.setText("");
                    if (verifyCodeLayout.getVisibility() != View.VISIBLE) {
                        checkNeedVerifyCode();
                    } else {
                        getVerifyCodeImage();
                    }
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                Tracker.trackEvent("login-page-password-fail");
                hideProgressDialog();
            }
        };
        ApiV2.getService().login(loginRequest.getMap()).enqueue(baseCallback);


    }

    /**
     * Shape of the easyLogin response data; getPhoneNum reads uid, pwd and access_token from it.
     */
    public class EasyLogin {
        public String access_token;
        public String gitinnUrl;
        public String pwd;
        public String siteUrl;
        public String uid;
    }
}
