/*
 * Runs the phone-number verification screen used for SMS code login, for binding a phone to an
 * account and for finishing a WeChat registration; onCreate reads the "mode" and "type" intent
 * extras to choose which. Requesting a code goes through verifyCode, a robot check and
 * sendSmsVerifyCode, which opens the VerifyCodeWindow. A code entered there is stored in tempCode
 * and clicks the confirm button, whose case in onViewClicked sends the code to an endpoint chosen
 * by type and mode. WeChat sign-in starts in weixinLogin and continues through the "wx_code" event
 * into openLogin; for status -100 it relaunches this activity in code-register mode, and that
 * child's wxLogin returns a JSON UserBody under request code 6, which onActivityResult passes to
 * getUserInfo. Logins end in saveUserInfo or onLoginSuccess, which store the user and post close
 * and greeting events before finishing.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.account.ui.AreaActivity;
import com.account.ui.LoginActivity4Email;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.cjoe.utils.ToastHelper;
import com.caltabex.event.EventUtils;
import com.fast.library.span.SpanSetting;
import com.fast.library.span.SpanTextUtils;
import com.fast.library.tools.EventCenter;
import com.fast.library.utils.IntentUtils;
import com.fast.library.utils.UIUtils;
import com.google.gson.Gson;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.chat.ChatManager;
import com.galvirex.dailog.CheckRobotDialog;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.listener.ResponseListener;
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
import com.galvirex.netv2.request.CheckAuthcodeRequest;
import com.galvirex.netv2.request.SendAuthCodeRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.netv2.result.CheckAuthCodeResponse;
import com.galvirex.pupwindow.VerifyCodeWindow;
import com.galvirex.register.track.TrackHelper;
import com.galvirex.track.Tracker;
import com.galvirex.utils.AppContext;
import com.galvirex.utils.StringUtil;
import com.galvirex.view.downtime.CoolDownTimer;
import com.galvirex.view.downtime.CoolDownTimerListener;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.security.SecureRandom;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class BindPhoneActivity extends CoolBaseActivity {


    /**
     * Request code 1. onActivityResult checks the literal 1, and a RESULT_OK for it posts
     * close_guide and finishes.
     */
    private static final int REQUEST_CODE_REG = 1;
    //选择地区
    private static final int REQUEST_CODE_AREA = 2;

    /**
     * Same key as the literal "token" read in onCreate. The value is sent as the token of the bind
     * request.
     */
    public static final String EXTRA_STR_TOKEN = "token";
    /**
     * Same key as the literal "wxcode" read in onCreate, which openLogin's status -100 branch puts
     * on the relaunch intent.
     */
    public static final String EXTRA_STR_WXCODE = "wxcode";

    /**
     * The "type" extra value that selects the bind path: confirm sends user_update_info instead of
     * a login, and findViews hides the other login options and relabels the button.
     */
    public static final int type_bind = 100;

    /**
     * Values of the "mode" extra, none of which the default 0 matches. Mode 3 is what openLogin's
     * relaunch passes, and in it confirm calls wxLogin.
     */
    public static final int MODE_BIND_NEW_PHONE = 1;
    public static final int MODE_CODELOGIN = 2;
    public static final int MODE_CODEREGISTER = 3;

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * Appended to a password before MD5 hashing wherever this class derives UserBody.pass: in the
     * code-login, openLogin and wxLogin callbacks.
     */
    private static final String PASSWORD_SEED = "YOUR_PASSWORD_SEED";

    /**
     * Set once in findViews when the mode is code-register or the type is bind. It hides the
     * alternative login areas, selects the bind title and skips the agreement check in the
     * tv_code_pop case.
     */
    private boolean is_bd_tel = false;
    EditText etCode;
    TextView tvCode;
    Button btnConfirm;
    TextView tvDeal;

    EditText etPhone;
    LinearLayout llContainer;
    private CoolDownTimer mDownTimer;
    LinearLayout normalLoginll;
    TextView tvArea;
    /**
     * Created once by initVerifyCodeWindow from findViews during onCreate. onViewClicked and
     * sendSmsVerifyCode dereference it without a null check, so it must exist before any click.
     */
    private VerifyCodeWindow verifyCodeWindow;
    private String mToken;
    private int type;
    /**
     * The code the confirm case submits. It is set from the popup's getCode, or replaced by the
     * etCode text when that is non-empty.
     */
    private String tempCode;
    CheckBox xieyiCheck;

    private int mMode = 0;


    private IWXAPI api;


    /**
     * WeChat code handed in by openLogin's relaunch; wxLogin sends it as weixin_code.
     */
    private String wXcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tracker.trackEvent("login-page");
        setContentLayout(R.layout.activity_verify_phone);
        // Must follow setContentLayout, because every lookup is required and needs the ids to
        // exist. findViews below relies on the bound fields.
        ButterKnife.bind(this);
        // Extras are read before findViews because it picks the title, the hidden areas and the
        // button label from mMode and type.
        mMode = getIntent().getIntExtra("mode", 0);
        type = getIntent().getIntExtra("type", 0);
        mToken = getIntent().getStringExtra("token");
        wXcode = getIntent().getStringExtra("wxcode");

        // The WXAPI used by weixinLogin and the social SDK handler are both set up with the same
        // app id.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        UMWXHandler wxHandler = new UMWXHandler(this, WX_APP_ID, WX_APP_SECRET);
        wxHandler.addToSocialSDK();
        if (isRegister()) {
            TrackHelper.trackEnter();
        }
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        onBackPressed();
    }

    /**
     * Validates the number, formats it, and sends the SMS request only after CheckRobotDialog
     * returns a token. Only +86 numbers get the 11-digit minimum; for other area codes the number
     * just has to be non-empty. This is also the popup's reSendCode path, so a resend repeats the
     * validation and the robot check.
     */
    void verifyCode() {
        final String phone = etPhone.getText().toString();
        String areaCode = tvArea.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.toast("请输入手机号码");
            return;
        } else {
            if (areaCode.equals("+86") && phone.length() < 11) {
                ToastHelper.toast("手机号码不足11位");
                return;
            }
        }

        final SendAuthCodeRequest body = new SendAuthCodeRequest();
        // +86 numbers go bare and others carry the area code; for example, area "+852" with
        // 91234567 becomes "+852-91234567". The confirm branches build the mobile the same way.
        if (areaCode.equals("+86")) {
            body.mobile = phone;
        } else {
            body.mobile = areaCode + "-" + phone;
        }
        if (isRegister()) {
            TrackHelper.trackGetAuthCode();
        } else {
            Tracker.trackEvent("login-page-mobile-login-getcode");
        }
        // The screen's type extra is forwarded unchanged as the request type.
        body.type = type;

        CheckRobotDialog.checkRobot(this, "rigisterOrLogin", new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                // The robot-check result becomes the request token. sendSmsVerifyCode is reached
                // only through this callback.
                body.token = response;
                sendSmsVerifyCode(body);
            }

            @Override
            public void onError(String errcode, String errmsg, Throwable e) {

            }
        });


    }

    /**
     * Builds the popup only if none exists yet. Its getCode callback fills tempCode and etCode and
     * then clicks confirm, so a popup code is submitted at once through the btn_confirm case;
     * because etCode now has text, that case rereads the trimmed value.
     */
    void initVerifyCodeWindow() {
        if (verifyCodeWindow == null) {
            verifyCodeWindow = new VerifyCodeWindow(this, new VerifyCodeWindow.OnSelecterListener() {
                @Override
                public void getCode(String code) {
                    tempCode = code;
                    etCode.setText(code);
                    btnConfirm.performClick();
                }

                @Override
                public void reSendCode() {
                    verifyCode();
                }
            });
        }
    }

    private void findViews() {
        // is_bd_tel is decided first because the hiding block and the title below both read it.
        if (isModeCoderegister() || isTypeBind()) {
            is_bd_tel = true;
        }
        if (is_bd_tel) {
            ((TextView) findViewById(R.id.tv_auto_other)).setVisibility(View.GONE);

            ((LinearLayout) findViewById(R.id.ll_container)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.agree)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.other)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.auth)).setVisibility(View.GONE);

        }
        // Builds the agreement line from three spans. The two bracketed titles are clickable and
        // open the readme and privacy URLs in WebActivity.
        SpanTextUtils.setText(((TextView) findViewById(R.id.auto_xieyi)), new SpanSetting().setCharSequence("我已阅读并同意"), new SpanSetting().setCharSequence("《用户服务协议》\n").setColor(UIUtils.getColor(R.color.app_color)).setOnClickSpan((setting, position) -> {
            WebActivity.startActivity(this, Api.url_readme, "用户服务协议", false);
        }), new SpanSetting().setCharSequence("《个人信息保护政策》").setColor(UIUtils.getColor(R.color.app_color)).setOnClickSpan((setting, position) -> {
            WebActivity.startActivity(this, Api.url_privacy, "个人信息保护政策", false);
        }));

        // is_bd_tel is checked first, so a bind or code-register screen gets the bind title even
        // when mMode is 1.
        setmTopTitle(is_bd_tel ? "绑定手机号" : isBindNewPhoneMode() ? "新手机号" : "手机号登录/注册");

        if (isTypeBind()) {
            llContainer.setVisibility(View.GONE);
            btnConfirm.setText("绑定");
        }
        // Code-register mode hides normalLoginll and every other mode shows it, including bind,
        // where only llContainer is hidden.
        if (isModeCoderegister()) {
            normalLoginll.setVisibility(View.GONE);
            btnConfirm.setText("绑定");
        } else {
            normalLoginll.setVisibility(View.VISIBLE);
        }
        // Each tick shows whole seconds left; for example, 59999 ms gives 59 by integer division.
        // onFinish makes tvCode clickable again and restores its label.
        mDownTimer = new CoolDownTimer();
        mDownTimer.setListener(new CoolDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {

                tvCode.setText((millisUntilFinished / 1000) + "S后重新获取");
            }

            @Override
            public void onFinish() {
                tvCode.setClickable(true);
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        });
        initVerifyCodeWindow();
    }

    /**
     * Phone and area are read once per click, and the callbacks below capture phone from here.
     */
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString();
        String areaCode = tvArea.getText().toString();
        switch (view.getId()) {
            case R.id.tv_code_pop:
                // The agreement box must be ticked unless the screen is in code-register mode or
                // is a bind screen.
                if (!xieyiCheck.isChecked() && !isModeCoderegister() && !is_bd_tel) {
                    ToastHelper.toast("请阅读并勾选下述协议");
                    return;
                }
                // When the popup allows another send, a new code is requested; otherwise the
                // existing popup is shown again under the status bar.
                if (verifyCodeWindow.canSendCode()) {
                    Tracker.trackEvent("login-page-mobile-login-getcode");
                    verifyCode();
                } else {
                    int statusBarHeight2 = new SystemBarTintManager(this).getConfig().getStatusBarHeight();
                    verifyCodeWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight2);
                }
                break;
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.toast("请输入手机号码");
                    return;
                }
                // etCode wins when it has text. If both are empty, tempCode becomes empty and the
                // check below stops. If etCode is empty but the popup supplied a code, tempCode is
                // kept.
                if (!TextUtils.isEmpty(etCode.getText()) || TextUtils.isEmpty(tempCode)) {
                    tempCode = etCode.getText().toString().trim();
                }

                if (TextUtils.isEmpty(tempCode)) {
                    ToastHelper.toast("请输入验证码");
                    return;
                }
                // The callbacks of every branch hide this dialog. The check-code branch also
                // ignores a success if the dialog is no longer showing.
                showProgressDialog("");
                if (isRegister()) {
                    TrackHelper.trackNextStep();
                }
                // Branch order: type 100 binds a phone to the token's account, type 6 or 1 logs in
                // or registers, and any other type only verifies the code and returns the number
                // to the caller.
                if (isTypeBind()) {//绑定关系
                    UserUpdateRequest request = new UserUpdateRequest();
                    if (areaCode.equals("+86")) {
                        request.login_mobile = phone;
                    } else {
                        request.login_mobile = areaCode + "-" + phone;
                    }
                    request.auth_code = tempCode;
                    request.token = mToken;
                    ApiV2.BaseCallback<BaseResulty<BaseResulty>> callback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
                        @Override
                        public void success(BaseResulty<BaseResulty> resulty, Response response) {
                            super.success(resulty, response);
                            if (resulty.getStatus() == 1) {
                                // Type is 100 here, so saveUserInfo takes its bind-success path,
                                // which never reads userBody; that is why null can be passed.
                                saveUserInfo(phone, null);
                            }
                            hideProgressDialog();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);

                            hideProgressDialog();
                        }
                    };
                    ApiV2.getService().user_update_info(request.getMap()).enqueue(callback);
                } else if (type == 6 || type == 1) {
                    // Mode 3 is the child screen started by openLogin. It registers with the phone
                    // and links the WeChat code through wxLogin.
                    if (isModeCoderegister()) {//微信注册
                        wxLogin(areaCode.equals("+86") ? phone : areaCode + "-" + phone, tempCode);
                    } else {//手机号快速登录
                        final RequestBuilder builder = new RequestBuilder();
                        if (areaCode.equals("+86")) {
                            builder.put("mobile", phone);
                        } else {
                            builder.put("mobile", areaCode + "-" + phone);
                        }
                        builder.put("code", tempCode);

                        ApiV2.BaseCallback<BaseResulty<LoginActivity.EasyLogin>> baseCallback = new ApiV2.BaseCallback<BaseResulty<LoginActivity.EasyLogin>>() {
                            @Override
                            public void success(BaseResulty<LoginActivity.EasyLogin> resulty, Response response) {
                                super.success(resulty, response);
                                if (resulty.getStatus() == 1) {
                                    Tracker.trackEvent("login-page-mobile-login-success");
                                    LoginActivity.EasyLogin data = resulty.getData();
                                    UserBody userBody = new UserBody();
                                    userBody.uid = data.uid;
                                    // The stored hash is MD5 of the server's pwd plus
                                    // PASSWORD_SEED. The access token is saved before saveUserInfo
                                    // fetches the user with this uid and hash, and because the
                                    // type is 6 or 1, saveUserInfo copies userBody.pass into
                                    // Config.
                                    userBody.pass = StringUtil.getMD5(data.pwd + PASSWORD_SEED);
                                    PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", data.access_token);
                                    saveUserInfo(phone, userBody);

                                }
                                hideProgressDialog();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                                Tracker.trackEvent("login-page-mobile-login-fail");
                                hideProgressDialog();
                            }
                        };
                        ApiV2.getService().codeLogin(builder.build()).enqueue(baseCallback);
                    }
                } else {
                    CheckAuthcodeRequest request = new CheckAuthcodeRequest();
                    if (areaCode.equals("+86")) {
                        request.mobile = phone;
                    } else {
                        request.mobile = areaCode + "-" + phone;
                    }

                    request.auth_code = tempCode;
                    try {
                        ApiV2.BaseCallback<BaseResulty<CheckAuthCodeResponse>> callback = new ApiV2.BaseCallback<BaseResulty<CheckAuthCodeResponse>>() {
                            @Override
                            public void success(BaseResulty resulty, Response response) {
                                super.success(resulty, response);
                                // Acts only when the status is 1 and the progress dialog is still
                                // showing. It returns the formatted number as the "phone" extra
                                // with RESULT_OK and closes.
                                if (resulty.getStatus() == 1 && isShowProgressDialog()) {
                                    Intent data = new Intent();
                                    if (tvArea.getText().toString().equals("+86")) {
                                        data.putExtra("phone", phone);
                                    } else {
                                        data.putExtra("phone", tvArea.getText().toString() + "-" + phone);
                                    }

                                    setResult(RESULT_OK, data);
                                    finish();
                                }
                                hideProgressDialog();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                                hideProgressDialog();
                            }
                        };

                        // The try covers building and enqueueing the call. Failures of the request
                        // itself arrive in failure.
                        ApiV2.getService().user_check_mobile_auth_code(request.getMap()).enqueue(callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.tv_auto_other:
                // Switches to account login: CLEAR_TOP reuses a LoginActivity already in the task,
                // and this screen finishes.
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.putExtra("isAccountLogin", true);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                IntentUtils.startActivity(AppContext.getContext(), loginIntent);
                finish();
                break;
            case R.id.tv_deal:
                Intent intent;
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", Api.url_readme);
                startActivity(intent);
                break;
            case R.id.tv_area:
                // The chosen code comes back in onActivityResult under REQUEST_CODE_AREA and
                // replaces tvArea's text.
                startActivityForResult(new Intent(this, AreaActivity.class), REQUEST_CODE_AREA);
                break;
            case R.id.iv_wechat:
                weixinLogin();
                break;
            case R.id.iv_email:
                // Request code 3: a RESULT_OK from email login finishes this screen.
                startActivityForResult(new Intent(this, LoginActivity4Email.class), 3);
                break;
        }
    }

    /**
     * Runs on the main thread. "Finish_BindPhone" is handled twice: the if finishes the activity,
     * and the switch then tears down the one-key login screen. "wx_code" carries the WeChat code
     * as its data, and the code goes both to openLogin's request and to the body whose code the
     * -100 relaunch forwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        if ("Finish_BindPhone".equals(eventCenter.type)) {
            finish();
        }
        switch (eventCenter.type) {
            case "wx_close":
                // The dialog is hidden 500 ms later, posted on the btn_login view.
                findViewById(R.id.btn_login).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                }, 500);
                break;
            case "close_guide":
                finish();
                break;
            case "Finish_BindPhone":
                destroyAutoPage();
                break;
            case "wx_code":
                BindLoginBody bindLoginBody = new BindLoginBody();
                bindLoginBody.setWeixin_code((String) eventCenter.data);
                OpenLoginBody openLoginBody = new OpenLoginBody();
                openLoginBody.weixin_code = (String) eventCenter.data;
                openLogin(openLoginBody, bindLoginBody);
                break;
        }

    }

    /**
     * Unlike the tv_code_pop case, this agreement check has no exemption for bind or code-register
     * screens. The request only starts WeChat authorisation; the code itself is consumed by the
     * wx_code case of handleEvent.
     */
    public void weixinLogin() {
        if (!xieyiCheck.isChecked()) {
            com.cjoe.utils.ToastHelper.toast("请阅读并勾选下述协议");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "galvirex";
        api.sendReq(req);
    }

    /**
     * Closes the one-key login authorisation screen and removes its listeners through the
     * OneKeyLoginManager singleton.
     */
    private void destroyAutoPage() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
    }


    @Override
    protected void onDestroy() {
        // Stops the popup's countdown together with this screen.
        if (verifyCodeWindow != null) {
            verifyCodeWindow.stopDownTimer();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On a type-6 screen outside bind-new-phone mode, back returns result code 220 with an
        // empty intent. Every other case uses the default back behaviour.
        if (isBindNewPhoneMode() || !isSYLogin()) {
            super.onBackPressed();
        } else {
            setResult(220, new Intent());
            finish();
        }
    }


    /**
     * A weibo token takes precedence over a WeChat code when openType is chosen. Status 1 logs in
     * with the returned uid and the seeded MD5 of the password. Status -100 starts a copy of this
     * activity as type 6, mode 3, carrying the code. Any other status is left to the base
     * callback. Both callbacks stop if the activity was destroyed in the meantime.
     */
    public void openLogin(final OpenLoginBody openLoginBody, final BindLoginBody bindLoginBody) {
        if (!TextUtils.isEmpty(openLoginBody.weibo_token)) {
            openLoginBody.openType = "weibo_app";
        } else if (!TextUtils.isEmpty(openLoginBody.weixin_code)) {
            openLoginBody.openType = "weixin_app";
        }
        ApiV2.BaseCallback<BaseResulty<OpenLogin>> callback = new ApiV2.BaseCallback<BaseResulty<OpenLogin>>() {
            @Override
            public void success(BaseResulty<OpenLogin> resulty, Response response) {

                if (isDestroyed()) {
                    return;
                }
                if (resulty.getStatus() == 1) {
                    UserBody userBody = new UserBody();
                    userBody.uid = resulty.getData().uid;
                    userBody.pass = StringUtil.getMD5(resulty.getData().password + PASSWORD_SEED);
                    PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", resulty.getData().access_token);
                    getUserInfo(userBody, -1);
                } else if (resulty.getStatus() == -100) {
                    hideProgressDialog();
                    Intent intent = new Intent(BindPhoneActivity.this, BindPhoneActivity.class)
                            .putExtra("type", 6)
                            .putExtra("mode", BindPhoneActivity.MODE_CODEREGISTER)
                            .putExtra("wxcode", bindLoginBody.getWeixin_code());
                    // The child's wxLogin result comes back in onActivityResult under request 6.
                    startActivityForResult(intent, 6);
                } else {
                    hideProgressDialog();
                    super.success(resulty, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroyed()) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().openlogin(openLoginBody.getMap()).enqueue(callback);
    }

    /**
     * Sends two requests in a row: user_get_info with the uid and password hash, then
     * auth_access_token, whose token is saved before onLoginSuccess runs. st only tags the call:
     * -2 records one-key tracking events and 2 opens EditUserActivity after login, and both calls
     * in this class pass -1. The progress dialog is hidden when the first reply arrives.
     */
    public void getUserInfo(final UserBody userBody, final int st) {
        showProgressDialog(null);
        UserRequest request = new UserRequest();
        if (!TextUtils.isEmpty(userBody.uid)) {
            request.x_uid = userBody.uid;
        }
        if (!TextUtils.isEmpty(userBody.pass)) {
            request.x_password = userBody.pass;
        }
        ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroyed()) {
                    return;
                }

                if (st == -2) {
                    Tracker.trackEvent("login-page-onekey-success");
                }
                hideProgressDialog();
                if (resulty.getStatus() == 1) {
                    User user = resulty.getData();
                    Config config = PrefsHelper.getConfig();
                    // The hash goes into Config before the token request, so it is stored even if
                    // that request fails.
                    config.setPassword_md5(userBody.pass);
                    PrefsHelper.saveConfig(config);
                    UserPref.saveUserInfo(user);

                    ApiV2.BaseCallback<BaseResulty<AccessToken>> baseCallback = (new ApiV2.BaseCallback<BaseResulty<AccessToken>>() {
                        @Override
                        public void success(BaseResulty<AccessToken> accessToken, Response response) {
                            super.success(accessToken, response);
                            if (isDestroyed()) {
                                return;
                            }
                            if (accessToken.getStatus() == 1) {
                                PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", accessToken.getData().getAccess_token());
                                onLoginSuccess(st);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    });
                    // The token request is built from a new, empty UserRequest; no uid or password
                    // is set on it.
                    ApiV2.getService().auth_access_token(new UserRequest().getMap()).enqueue(baseCallback);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroyed()) {
                    return;
                }
                if (st == -2) {
                    Tracker.trackEvent("login-page-onekey-failed");
                }
                hideProgressDialog();
            }
        };

        ApiV2.getService().user_get_info(request.getMap()).enqueue(callback);
    }

    /**
     * On status 1 the popup opens under the status bar, starts its countdown and shows the last
     * four characters of the sent mobile; for example, "+852-91234567" gives "4567". Other
     * statuses get only the base callback's handling.
     */
    private void sendSmsVerifyCode(final SendAuthCodeRequest body) {
        ApiV2.BaseCallback<BaseResulty> baseCallback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty resulty, Response response) {
                super.success(resulty, response);
                if (resulty.getStatus() == 1) {
                    int statusBarHeight = new SystemBarTintManager(BindPhoneActivity.this).getConfig().getStatusBarHeight();
                    verifyCodeWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight);
                    verifyCodeWindow.startDownTimer();
                    String phone = body.mobile;
                    verifyCodeWindow.setPhonetv(phone.substring(phone.length() - 4));
                    ToastHelper.toast("验证码发送成功");

                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().user_send_mobile_auth_code(body.getMap()).enqueue(baseCallback);
    }

    /**
     * Fetches the user and, on status 1, saves it, sets RESULT_OK with the phone and finishes.
     * Bind-new-phone mode asks for a new login with the number. Types 6 and 1 complete a login and
     * need a non-null userBody, whose pass is saved. Other types only confirm the binding.
     */
    public void saveUserInfo(final String phone, final UserBody userBody) {
        ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> resulty, Response response) {
                super.success(resulty, response);
                if (resulty.getStatus() == 1) {
                    UserPref.saveUserInfo(resulty.getData());
                    Intent resultData = new Intent();
                    resultData.putExtra("phone", phone);
                    setResult(RESULT_OK, resultData);
                    if (isBindNewPhoneMode()) {
                        ToastHelper.toast("修改手机号成功，请重新登录！");
                        LoginActivity.reLogin(BindPhoneActivity.this, phone);
                    } else {
                        if (isSYLogin() || isRegister()) {
                            Config config = PrefsHelper.getConfig();
                            config.setPassword_md5(userBody.pass);
                            PrefsHelper.saveConfig(config);
                            UserPref.onLogin();
                            EventUtils.postDefult("close_guide");
                            ChatManager.getInstance().sendSystemGreeting();
                            ToastHelper.toast("登录成功");

                        } else {
                            ToastHelper.toast("手机号绑定成功");
                        }

                    }
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        // With a null userBody the request carries no uid or password.
        UserRequest request = new UserRequest();
        if (userBody != null) {
            request.x_uid = userBody.uid;
            request.x_password = userBody.pass;
        }
        ApiV2.getService().user_get_info(request.getMap()).enqueue(callback);
    }

    private void onLoginSuccess(int st) {
        // Posted before finishing so that Finish_BindPhone subscribers such as handleEvent close
        // and tear down one-key login.
        EventUtils.post(new EventCenter<String>("Finish_BindPhone", ""));
        UserPref.onLogin();
        setResult(RESULT_OK);
        finish();
        EventUtils.postDefult("close_guide");
        ChatManager.getInstance().sendSystemGreeting();
        // Only st 2 opens the profile editor.
        if (st == 2) {
            startActivityForResult(new Intent(this, EditUserActivity.class), 2);
        }
    }

    /**
     * Only RESULT_OK results are handled. The data intent is read for the area and request-6
     * cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                EventUtils.postDefult("close_guide");
                finish();
            } else if (requestCode == REQUEST_CODE_AREA) {
                String result = data.getStringExtra("areaCode");
                tvArea.setText(result);
            } else if (requestCode == 3) {
                finish();
            } else if (requestCode == 6) {
                // Request 6 returns the child's UserBody as JSON under "body", written by wxLogin.
                // It is parsed back and used to log in.
                UserBody userBody = new Gson().fromJson(data.getStringExtra("body"), UserBody.class);
                getUserInfo(userBody, -1);
            }
        }
    }

    private void wxLogin(String phone, String code) {
        showProgressDialog("");
        // A fresh random password is sent in plain form. The hash kept for login is
        // MD5(MD5(secret) + PASSWORD_SEED), computed in the callback.
        String secret = generatePassword();
        RequestBuilder builder = new RequestBuilder()
                .put("login_name", phone)
                .put("password", secret)
                .put("code", code);
        if (TextUtils.isEmpty(wXcode)) {
            finish();
        }
        builder.put("open_type", "weixin_app");
        builder.put("weixin_code", wXcode);
        ApiV2.BaseCallback<BaseResulty<LinkedHashMap>> baseCallback = new ApiV2.BaseCallback<BaseResulty<LinkedHashMap>>() {
            @Override
            public void success(BaseResulty<LinkedHashMap> linkedHashMapBaseResulty, Response response) {
                super.success(linkedHashMapBaseResulty, response);
                hideProgressDialog();
                if (linkedHashMapBaseResulty.getStatus() == 1) {
                    UserBody userBody = new UserBody();
                    LinkedHashMap data = linkedHashMapBaseResulty.getData();
                    String md5 = StringUtil.getMD5(StringUtil.getMD5(secret) + PASSWORD_SEED);
                    userBody.uid = data.get("uid") + "";
                    userBody.pass = md5;
                    String token = data.get("access_token") + "";
                    PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", token);
                    com.galvirex.helper.ToastHelper.showToash("绑定成功");
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("body", new Gson().toJson(userBody));
                    setResult(RESULT_OK, resultIntent);
                    // The result intent is set before this event is posted, so the "body" extra is
                    // in place for the parent's request-6 handling.
                    EventUtils.post(new EventCenter<String>("Finish_BindPhone", ""));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
            }
        };
        ApiV2.getService().login(builder.build()).enqueue(baseCallback);
    }

    /**
     * Draws 16 values from 0 to 15 with SecureRandom and appends each as one lowercase hex digit,
     * giving a 16-character string with 64 bits of randomness.
     */
    private static String generatePassword() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    private boolean isBindNewPhoneMode() {
        return mMode == MODE_BIND_NEW_PHONE;
    }

    private boolean isModeCodeLogin() {
        return mMode == MODE_CODELOGIN;
    }

    private boolean isModeCoderegister() {
        return mMode == MODE_CODEREGISTER;
    }

    /**
     * Type 1 counts as registration for tracking and in saveUserInfo. Type 6 (isSYLogin) changes
     * back handling and also counts as a login in saveUserInfo.
     */
    private boolean isRegister() {
        return type == 1;
    }

    private boolean isSYLogin() {
        return type == 6;
    }

    private boolean isTypeBind() {
        return type == type_bind;
    }
}
