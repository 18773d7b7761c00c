/*
 * Builds the settings screen: the rows' clicks go to this activity's onClick, local switches are
 * restored from preferences, and for a logged-in user the server's no-disturb flag is fetched to
 * set the cb_push switch. Local switches write back to preferences on every toggle. The cb_push
 * switch instead sends each change to the server, and is refused with a login hint when nobody is
 * logged in. onClick dispatches by view id to logout confirmation, update checks, web pages,
 * popups, a share sheet and a host-environment picker. Static helpers at the end read and write
 * the "app_settings" preference file, which SwitchRoleActivity also reads for the stored role.
 */
package com.galvirex.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cjoe.utils.AppEnvironment;
import com.cjoe.utils.PreferenceUtil;
import com.caltabex.dialog.CommandDialog;
import com.galvirex.BuildConfig;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.activity.WebDebugActivity;
import com.galvirex.activity.WebViewActivity;
import com.galvirex.clientupdate.UpdateManager;
import com.galvirex.constants.Uris;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.model.Setting;
import com.galvirex.net.Api;
import com.galvirex.net.body.SetBody;
import com.galvirex.net.body.UserBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.pupwindow.AccountSafePupWindow;
import com.galvirex.pupwindow.PermissonManagePupWindow;
import com.galvirex.utils.AppContext;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.SPUtil;
import com.galvirex.utils.UIUtil;
import com.galvirex.widget.BottomView;
import com.umeng.socialize.media.UMImage;

import retrofit2.Response;

/**
 * 设置页面
 */
public class SettingsActivity extends BaseSwipeActivity {

    /**
     * Name of the preference file shared by the static helpers below, separate from the stores
     * behind PrefsHelper and SPUtil.
     */
    private static final String PREF_NAME = "app_settings";

    /**
     * Bound to the "push_data" preference through PrefsHelper, which defaults to true when nothing
     * has been stored yet.
     */
    private SwitchCompat cbPushMessage;
    private TextView textViewVersion;
    private View viewWindowTop;
    private LinearLayout ll_container;
    private Button mBtnLogin;
    /**
     * Red dot on the WeChat-settings row, shown only to logged-in users who have not yet entered
     * that screen; onResume recomputes it on every return to this activity.
     */
    private View mVWechatRedDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        initView();
    }

    @Override
    protected void initView() {
        textViewVersion = (TextView) findViewById(R.id.tv_version);
        // Shows the build's version name behind a "V " prefix, for example "V 3.2.1".
        textViewVersion.setText("V " + BuildConfig.VERSION_NAME);
        viewWindowTop = findViewById(R.id.v_window_top);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        mBtnLogin = findViewById(R.id.btn_logout);
        mBtnLogin.setOnClickListener(this);
        mVWechatRedDot = findViewById(R.id.v_wechat_red_dot);

        cbPushMessage = findViewById(R.id.cb_push_message);
        // A missing preference reads as true, so push messages count as enabled on a fresh
        // install.
        boolean enablePushMessage = PrefsHelper.getBooleanPref(this, "push_data", true);
        cbPushMessage.setChecked(enablePushMessage);
        findViewById(R.id.ll_account_safe).setOnClickListener(this);
        findViewById(R.id.ll_modify_password).setOnClickListener(this);
        findViewById(R.id.ll_delete_account).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);//关于客栈
        findViewById(R.id.ll_wx_service).setOnClickListener(this);//微信服务
        findViewById(R.id.ll_updata).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        // 微信服务号设置
        LinearLayout llWechatSettings = findViewById(R.id.ll_wechat_settings);
        llWechatSettings.setOnClickListener(this);

        findViewById(R.id.ll_service_agreement).setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        findViewById(R.id.ll_readme).setOnClickListener(this);
        findViewById(R.id.ll_privacy_settings).setOnClickListener(this);

        // The whole debug section is hidden, but its two rows still get listeners below, so their
        // onClick cases remain wired.
        findViewById(R.id.ll_debug).setVisibility(View.GONE);
        findViewById(R.id.ll_web_debug).setOnClickListener(this);
        findViewById(R.id.ll_host_debug).setOnClickListener(this);
        TextView tvHostEnv = (TextView) findViewById(R.id.tv_host_env);
        // Only a hint is set, so the label shows the environment only while the TextView has no
        // text of its own.
        String host = AppEnvironment.isProduction() ? "正式环境" : "测试环境";
        tvHostEnv.setHint(host);

        final SwitchCompat cbNotify = findViewById(R.id.cb_nofity);
        // SPUtil.get returns Object, so the stored value is cast to Boolean; the default true also
        // fixes the type that is looked up.
        cbNotify.setChecked((Boolean) SPUtil.get(this, "key_notify", true));
        cbNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SPUtil.put(SettingsActivity.this, "key_notify", b);
            }
        });

        final SwitchCompat cbNotifyPush = findViewById(R.id.cb_nofity_push);
        cbNotifyPush.setChecked((Boolean) SPUtil.get(this, "key_notify_push", true));
        cbNotifyPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SPUtil.put(SettingsActivity.this, "key_notify_push", b);
            }
        });

        final SwitchCompat checkBoxPush = findViewById(R.id.cb_push);
        // Unlike the other switches, this one holds server state and is not persisted locally:
        // each toggle becomes a setting-update request.
        checkBoxPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Without a login the toggle is undone by flipping the switch back, and the user gets
            // a login prompt instead of a request.
            if(!UserPref.isLogin()){//未登陆，不能设置
                checkBoxPush.setChecked(!isChecked);
                GalvirexUtil.hintLogin(SettingsActivity.this.getContext());
                return;
            }
            SetBody body = new SetBody();
            // The server encodes no-disturb as the string "1" for on and "0" for off;
            // updateSettings reads it back the same way.
            body.no_disturb = isChecked ? "1" : "0";
            Api.BaseCallback<BaseResulty> responseCallback = new Api.BaseCallback<>();
            Api.getService().apisetting_updateSetting(body.getMap()).enqueue(responseCallback);
        });
        // Attached only after the initial setChecked above, so restoring the saved state does not
        // write it back again.
        cbPushMessage.setOnCheckedChangeListener((compoundButton, b) -> PrefsHelper.savePref(SettingsActivity.this, "push_data", b));
        updateSettings();
    }

    /**
     * Fetches the server-side settings and mirrors no_disturb into cb_push; skipped when logged
     * out, leaving the switch in its layout default.
     */
    private void updateSettings() {
        if(!UserPref.isLogin()){
            return;
        }
        Api.BaseCallback<BaseResulty<Setting>> responseCallback = new Api.BaseCallback<BaseResulty<Setting>>() {
            @Override
            public void success(BaseResulty<Setting> baseResult, Response response) {
                super.success(baseResult, response);
                // Status 1 means success; any other status leaves the switch unchanged. For
                // example, data with no_disturb "1" checks it, and "0" unchecks it.
                if(baseResult.getStatus() == 1){
                    SwitchCompat checkBoxPush = findViewById(R.id.cb_push);
                    boolean isPush = baseResult.getData().getNo_disturb().equals("1");
                    checkBoxPush.setChecked(isPush);
                }
            }
        };
        Api.getService().apisetting_getSetting(new UserBody().getMap()).enqueue(responseCallback);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the button label and red dot follow logins, logouts or a
        // WeChat-settings visit made on other screens.
        if (UserPref.isLogin()) {
            mBtnLogin.setText("退出");
            mVWechatRedDot.setVisibility(hasEnterWechatSettings() ? View.GONE : View.VISIBLE);
        } else {
            mBtnLogin.setBackgroundResource(R.drawable.btn_primary);
            mBtnLogin.setText("登录");
            mVWechatRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_logout:
                // The same button logs in when logged out: it opens login and asks to come back to
                // this page afterwards.
                if (!UserPref.isLogin()) {
                    LoginActivity.startActivityAndReturnToSourcePage(SettingsActivity.this);
                    return;
                }
                // Logout only happens after the user confirms; cancelling just closes the dialog.
                new CommandDialog(this).title("提示").message("确认退出吗？")
                        .confirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                onLogoutSuccess();
                            }
                        }).cancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_updata://检查更新
                // The true argument is passed to UpdateManager for this user-started check.
                UpdateManager.getInstance().checkUpdate(true);
                break;

            case R.id.ll_modify_password:  //修改密码
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;

            case R.id.ll_account_safe:
                // Opens a dropdown under the top anchor view whose two callbacks lead to the same
                // actions as the modify-password and delete-account rows.
                new AccountSafePupWindow(this, new AccountSafePupWindow.AccountSafeListener() {
                    @Override
                    public void ll_modify_password() {
                        startActivity(new Intent(SettingsActivity.this, ModifyPasswordActivity.class));
                    }

                    @Override
                    public void ll_delete_account() {
                        deleteAccount();
                    }
                }).showAsDropDown(viewWindowTop);
                break;
            case R.id.ll_about:  //关于客栈
                Intent aboutIntent = new Intent(this, WebViewActivity.class);
                aboutIntent.putExtra("url", Api.url_about);
                startActivity(aboutIntent);
                break;

            case R.id.ll_wx_service://跳转微信服务
                GalvirexUtil.wxService(this, "关注客栈服务号", "关注客栈公众号：proginnwx，随时掌握最新进展。");
                break;

            case R.id.ll_share://分享
                // Sharing uses the API host as the link, the bundled logo as the image and type 2,
                // then opens the bottom share sheet.
                UmengShareHelper.ShareData data = new UmengShareHelper.ShareData();
                data.setTitle("程序员客栈");
                data.setContent("程序员的经纪人，互联网远程工作中心");
                data.setUrl(Api.HOST_API);
                data.setUmImage(new UMImage(this, R.drawable.logo_136));
                data.setType(2);
                View view = findViewById(R.id.v_window_top);
                showMoreWindow(view,data);
                break;

            case R.id.ll_wechat_settings:
                // hintLogin returns true only for a logged-in user, so the WeChat settings screen
                // opens only then.
                if(GalvirexUtil.hintLogin(getContext())){
                    Intent intent = new Intent(SettingsActivity.this, WeChatSettingsActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_delete_account:
                deleteAccount();
                break;

            case R.id.ll_service_agreement:
                WebActivity.startActivity(SettingsActivity.this, Uris.SERVICE_AGREEMENT, getString(R.string.service_agreement), true, false);
                break;

            case R.id.ll_privacy:
                WebActivity.startActivity(getContext(), Api.url_privacy, "个人信息保护政策", false);
                break;

            case R.id.ll_readme:
                WebActivity.startActivity(getContext(), Api.url_readme, "用户服务协议", false);
                break;

            // The permission popup is placed at the top of the window, offset down by the status
            // bar height so it is not drawn under the status bar.
            case R.id.ll_privacy_settings:
                PermissonManagePupWindow managePupWindow = new PermissonManagePupWindow(this);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
                int statusBarHeight = config.getStatusBarHeight();
                managePupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight);
                break;

            case R.id.ll_web_debug:
                startActivity(new Intent(SettingsActivity.this, WebDebugActivity.class));
                break;
            case R.id.ll_host_debug:
                switchHostEnv();
                break;


        }
    }

    private void switchHostEnv() {
        // A missing preference counts as production, so a fresh install preselects "正式环境".
        String env = PrefsHelper.getStringPref(this, "app_environment", AppEnvironment.Environment.PRODUCTION.name());
        // Maps the stored name to the dialog index: TEST gives 1 and every other value gives 0,
        // matching the order of the two labels below.
        int checkedItem = AppEnvironment.Environment.TEST.name().equals(env) ? 1 : 0;
        new AlertDialog.Builder(this).setSingleChoiceItems(new String[]{"正式环境", "测试环境"}, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the first label (production) and any other index is test; the choice
                // is saved at once without a confirm button.
                if (which == 0) {
                    PrefsHelper.savePref(SettingsActivity.this, "app_environment", AppEnvironment.Environment.PRODUCTION.name());
                } else {
                    PrefsHelper.savePref(SettingsActivity.this, "app_environment", AppEnvironment.Environment.TEST.name());
                }
                // 切换环境后退出登录并结束进程
                UIUtil.postToUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserPref.logout();
                        Process.killProcess(Process.myPid());
                    }
                }, 500);

            }
        }).create().show();
    }


    /**
     * Login state is cleared before MainActivity starts, so it opens as logged out on the
     * "galvirex_list" tab. This screen then finishes.
     */
    private void onLogoutSuccess() {
        UserPref.logout();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tabId", "galvirex_list");
        startActivity(intent);
        finish();
    }

    /**
     * Deleting needs a session: logged-out users go to login and return here, logged-in users go
     * to the check screen before deletion.
     */
    private void deleteAccount() {
        if (!UserPref.isLogin()) {
            LoginActivity.startActivityAndReturnToSourcePage(this);
            return;
        }
        startActivity(new Intent(this, CheckDelAccountActivity.class));
    }


    /**
     * Opens a bottom sheet from the dialog_share layout. Each of its six targets runs one share
     * action with the same data and then dismisses the sheet; the view argument is not used.
     */
    private void showMoreWindow(View view,final UmengShareHelper.ShareData data){

        final BottomView bottomView = new BottomView(this,R.style.BottomScheme,R.layout.dialog_share);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        // The true passed to each UmengShareHelper share call is the same for every channel.
        bottomView.getView().findViewById(R.id.more_weixin).setOnClickListener(v -> { //微信
            new UmengShareHelper(getActivity()).wxShare(data,true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_circle).setOnClickListener(v -> { //朋友圈
            new UmengShareHelper(getActivity()).wxCircleShare(data,true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sina).setOnClickListener(v -> { //微博
            new UmengShareHelper(getActivity()).sinaShare(data,true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_qq).setOnClickListener(v -> { //QQ
            new UmengShareHelper(getActivity()).qqShare(data,true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sms).setOnClickListener(v -> {//短信
            UmengShareHelper.sendSMS(data,getActivity());
            bottomView.dismissBottomView();
        });
        // Copying the link puts data.getUrl() on the clipboard, which here is the API host set in
        // onClick.
        bottomView.getView().findViewById(R.id.more_url).setOnClickListener(v -> { //获取链接
            GalvirexUtil.copy(data.getUrl(),getActivity());
            bottomView.dismissBottomView();
        });
    }

    /**
     * Reads false until markEnterWechatSettings has run once; onResume shows the red dot while
     * this is false.
     */
    public static boolean hasEnterWechatSettings() {
        return PreferenceUtil.open(AppContext.getContext(), PREF_NAME).getBoolean("has_enter_wechat_settings");
    }

    /**
     * Once set to true, the flag is never cleared by this class, so the red dot stays hidden from
     * then on.
     */
    public static void markEnterWechatSettings() {
        PreferenceUtil.open(AppContext.getContext(), PREF_NAME).putBoolean("has_enter_wechat_settings", true);
    }

    /**
     * Checks only whether a role was ever stored, not its value, so it separates "never chosen"
     * from an explicit company choice.
     */
    public static boolean hasSetRole() {
        return PreferenceUtil.open(AppContext.getContext(), PREF_NAME).contains("is_developer_role");
    }

    /**
     * With no stored role the user counts as a developer, so hasSetRole is needed to tell the
     * default apart from a real choice.
     */
    public static boolean isDeveloperRole() {
        return PreferenceUtil.open(AppContext.getContext(), PREF_NAME).getBoolean("is_developer_role", true);
    }

    /**
     * Used by SwitchRoleActivity.switchRole, which stores the negation of the current value.
     */
    public static void setDeveloperRole(boolean isDeveloperRole) {
        PreferenceUtil.open(AppContext.getContext(), PREF_NAME).putBoolean("is_developer_role", isDeveloperRole);
    }
}
