/*
 * Runs the app's main tabbed screen. It uses a pager that the user cannot swipe, with pages and
 * bottom radios chosen by role: the developer role gets a home page, an optional circle page, then
 * service, message and me pages; any other role gets developers, service, message and me pages.
 * initData builds the fragment list and adapter, and initView collects the visible radios in the
 * same order, so page index i always pairs with radio i. tabChange, onClick and onPageSelected
 * keep the page, the checked radio and the status bar style in step. On creation it registers for
 * EventBus events, prefetches ads, reads remote config, shows a timed policy notice, schedules an
 * update check and opens any deep link. Each resume logs into chat, uploads the push id and
 * refreshes the unread badge.
 */
package com.galvirex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.cjoe.utils.PermissionItem;
import com.cjoe.utils.PermissionUtil;
import com.cjoe.utils.PreferenceUtil;
import com.fast.library.span.SpanSetting;
import com.fast.library.span.SpanTextUtils;
import com.fast.library.tools.EventCenter;
import com.fast.library.utils.NetUtils;
import com.fast.library.utils.UIUtils;
import com.google.gson.annotations.SerializedName;
import com.belveren.pushlibrary.base.IUIKitCallBack;
import com.belveren.pushlibrary.modules.conversation.ConversationManagerKit;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.ads.AdManager;
import com.galvirex.bean.NewsListBean;
import com.galvirex.chat.ChatManager;
import com.galvirex.clientupdate.UpdateManager;
import com.galvirex.cloud.ui.CloudDockingDevActivity;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.dailog.ProtocolDialog;
import com.galvirex.event.SelectTabEvent;
import com.galvirex.fragment.CircleFragment;
import com.galvirex.fragment.MeFragment;
import com.galvirex.helper.L;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.helper.WXHelper;
import com.galvirex.home.DevelopmentTabFragment;
import com.galvirex.home.HomeFragment;
import com.galvirex.home.NewsTabFragment;
import com.galvirex.home.ServiceTabFragment;
import com.galvirex.home.developers.DevelopersTabFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.MsgCountResultBody;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.project.parentproject.ParentProjectActivity;
import com.galvirex.project.subproject.detail.SubProjectActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.track.PvTracker;
import com.galvirex.track.Tracker;
import com.galvirex.utils.AppShortCutUtil;
import com.galvirex.utils.DateTimeUtil;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.ParseUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.RoleUtil;
import com.galvirex.utils.SPUtil;
import com.galvirex.utils.UIUtil;
import com.galvirex.view.DialogDev;
import com.galvirex.view.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 功能:首页
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ChatManager.Listener {
    /**
     * Request code whose OK result sends the pager back to its first page in onActivityResult.
     */
    public static int request_hireDetails = 100;
    public static final int request_create_project = 101;

    /**
     * Storage permission code, handled both in onActivityResult and in onRequestPermissionsResult;
     * on either path a grant schedules an update check two seconds later.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 1000;
    private static final int REQUEST_CODE_NOTIFICATION_PERMISSION = 1001;

    /**
     * Pages of the pager, filled once in initData. The order must match mRadioButtonTabs, because
     * tabChange and indexOfTab treat a list index as a page index.
     */
    private List<Fragment> mFragmentList;
    public ScrollViewPager mViewPager;
    /**
     * Visible bottom radios in page order. Hidden radios are left out, so for either role its size
     * equals the number of pages.
     */
    private List<RadioButton> mRadioButtonTabs;
    /**
     * Timer that closes the policy dialog after five seconds; onDestroy cancels it so the pending
     * task does not run after the activity is gone.
     */
    private Timer cancletimer;

    /**
     * TAB的ID
     */
    public static final String EXTRA_TAB_ID = "tabId";
    /**
     * Page to open first, taken from the launch intent's int extra with 0 as default. Afterwards
     * onPageSelected keeps it equal to the shown page, so onResume can restore that page's status
     * bar style.
     */
    private int mInitTabId = 0;
    /**
     * 通知消息的数字
     */
    private TextView mTvMsgCount;

    /**
     * Unread counts reported through setMsgCount and summed by updateMsgCount.
     */
    private final MessageCount mMessageCount = new MessageCount();
    public static final int mFragmentProgrammerId = 0;
    public static final int mFragmentMeId = 0;
    /**
     * Same key that checkPermission writes as a literal and that needShowAgreement reads.
     */
    public static final String PREF_KEY_CHECK_QUEST = "has_read_check_quest";
    public static final String TAG = "MainActivity";
    /**
     * Shared by the three permission prompts. Each prompt returns early while one is showing,
     * which is why every button closes the dialog before the next prompt is asked for.
     */
    private NormalDialog dialog;

    private TabsAdatper tabsAdatper;
    private DialogDev dialogDev;
    /**
     * Time of the last back press that showed the exit toast. It is zero until then, so the first
     * press always shows the toast.
     */
    private long mExitTime;
    /**
     * Assigned in bindListener; selectTab clicks it from code.
     */
    private RadioButton rbService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second register call for the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Lets content draw behind the status bar with stable insets; the per-tab StatusBarUtil
        // calls then decide its color and icon darkness.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        setContentView(R.layout.activity_main);
        // Must run before initView, which reads the fragment list and the adapter built here.
        initData();
        // Read after initData but before initView, so the pager and the radios start on the
        // requested page.
        mInitTabId = getIntent().getIntExtra(EXTRA_TAB_ID, mInitTabId);
        initView();
        bindListener();
        // A launch that carries a data Uri is routed as a deep link; onNewIntent does the same for
        // later intents.
        if (getIntent() != null && getIntent().getData() != null) {
            setUpData(getIntent().getData());
        }
        PvTracker.trackOpenAppIfNeeded();

        // Prefetches banner ads; the callbacks are empty, so nothing here waits for the result.
        AdManager.getInstance().fetchRecruitListBannerAd(new Runnable() {
            @Override
            public void run() {

            }
        });
        AdManager.getInstance().fetchBannerAdInNewestDeveloperList(new Runnable() {
            @Override
            public void run() {

            }
        });

        // Paired with removeListener in onDestroy.
        ChatManager.getInstance().addListener(this);
        prepareThirdPushToken();

        getPublicConfig();
        MyApp.getApplication().checkPreInitFailPermisson();

        showPolicyDailog();

        WXHelper.regToWx(this);

        checkPermission();

    }


    /**
     * True once checkPermission has stored the flag under this key.
     */
    private boolean needShowAgreement() {
        return PreferenceUtil.open(this).getBoolean(PREF_KEY_CHECK_QUEST);
    }

    private static final String lastSaveTimeTAG = "lastSaveTimeTAG";

    /**
     * Gson model for the public config reply. SerializedName maps the dotted server keys to
     * fields, and each value arrives as a string, so the ad flag is compared with "1" rather than
     * parsed.
     */
    public class Config {
        @SerializedName(value = "ad.zhongyan.enable")
        public String zhongyan;

        @SerializedName(value = "hire.tax_fee_rate")
        public String tax_fee_rate;

        @SerializedName(value = "hire.service_fee_rate")
        public String service_fee_rate;
    }


    /**
     * Shows the policy notice at most once per calendar day, and only while the current time is
     * before a fixed cutoff day parsed from the pattern string.
     */
    private void showPolicyDailog() {
        long time = DateTimeUtil.parse("2021-10-2", "yyyy-MM-dd");
        long now = System.currentTimeMillis();
        // Once the cutoff has passed, this returns before any preference is touched, so the notice
        // never shows again.
        if (time < now) return;
        // Same-day check against the last shown time. The default of 0 falls on a much earlier
        // day, so the first launch always passes.
        if (DateUtil.isTwoTimeStampDayEqual(now, PreferenceUtil.open(this).getLong(lastSaveTimeTAG, 0))) {
            return;
        }
        // The time is saved before the dialog opens, so a second launch on the same day is skipped
        // even if this notice is closed at once.
        PreferenceUtil.open(this).putLong(lastSaveTimeTAG, now);

        ProtocolDialog normalDialog = new ProtocolDialog(this);
        normalDialog.setCustomTitle("温馨提示");
        normalDialog.setRightButton("确定", null);
        normalDialog.setLeftButton("取消", null);
        normalDialog.show();

        // Closes the notice after 5000 ms if it is still showing. The handle is kept so onDestroy
        // can cancel it.
        cancletimer = new Timer();
        cancletimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (normalDialog != null && normalDialog.isShowing()) {
                    normalDialog.dismiss();
                }
            }
        }, 5000);


        // Builds the message from three spans: plain lead text, the policy title in the app color,
        // and plain trailing text. A tap on the title opens the privacy URL in WebActivity.
        SpanTextUtils.setText(normalDialog.getMessage(), new SpanSetting().setCharSequence("尊敬的用户：\n" +
                "\t\t\t\t您好！感谢您一直以来对示例平台的信任！为带来更佳的用户体验，我们对产品功能进行了完善与调整，同时对 《个人信息保护政策》 作出了更新。" +
                "本次更新进一步明确了基本功能及必要个人信息、附加功能及非必要个人信息、个性化推荐服务关闭路径、您的权利等内容，并对重点内容进行了标注提示，请仔细阅读。" +
                "示例平台会采取业界先进的安全措施保护您的个人信息，未经您的同意我们不会向任何第三方获取或提供您的个人信息。本次更新将于2021年9月15日生效，感谢您的支持与关注！" +
                "点击查看"), new SpanSetting().setCharSequence("《个人信息保护政策》").setColor(UIUtils.getColor(R.color.app_color)).setOnClickSpan((setting, index) ->
                WebActivity.startActivity(getContext(), Api.url_privacy, "个人信息保护政策", false)), new SpanSetting().setCharSequence("全文"));

    }

    private void getPublicConfig() {
        // Fetches the public config and stores whether the ad flag equals "1" under
        // key_show_ad_zy. A missing flag is stored as false, because TextUtils.equals treats null
        // as unequal.
        ApiV2.getService().publicConfig(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Config>>() {
            @Override
            public void success(BaseResulty<Config> configBaseResulty, Response response) {
                // A reply that arrives after destruction is dropped and nothing is written.
                if (isDestroy) return;
                boolean zy = TextUtils.equals("1", configBaseResulty.getData().zhongyan);
                SPUtil.put(MainActivity.this, "key_show_ad_zy", zy);
            }
        });
    }


    /**
     * Builds the page list by role, then the adapter. Developer role: HomeFragment, CircleFragment
     * only when the SHOW_FOUND preference is true, ServiceTabFragment, NewsTabFragment and
     * MeFragment. Other roles: DevelopersTabFragment, ServiceTabFragment, NewsTabFragment and
     * MeFragment. initView must add its radios in this same order.
     */
    @Override
    protected void initData() {
        super.initData();
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        if (SettingsActivity.isDeveloperRole()) {
            HomeFragment homeFragment = new HomeFragment();
            mFragmentList.add(homeFragment);
            //圈子
            boolean isShowFound = (boolean) SPUtil.get(this, "SHOW_FOUND", false);
            if (isShowFound) {
                mFragmentList.add(new CircleFragment());
            }
            //服务市场
            mFragmentList.add(new ServiceTabFragment());
            //消息
            mFragmentList.add(new NewsTabFragment());
            //我
            mFragmentList.add(new MeFragment());
        } else {
            //开发者
            mFragmentList.add(new DevelopersTabFragment());
            //方案
            mFragmentList.add(new ServiceTabFragment());
            //消息
            mFragmentList.add(new NewsTabFragment());
            //我
            mFragmentList.add(new MeFragment());
        }
        tabsAdatper = new TabsAdatper(getSupportFragmentManager());
        tabsAdatper.notifyDataSetChanged();
    }

    /**
     * Collects the visible radios in page order, hides the rest and sets up the pager. Example:
     * developer role with SHOW_FOUND false gives rb_recruits, rb_service, rb_msg and rb_me for
     * pages 0 to 3, with rb_discover gone. With SHOW_FOUND true, rb_discover takes index 1 and the
     * later radios move up by one, just as CircleFragment does in the page list.
     */
    @Override
    protected void initView() {
        mTvMsgCount = (TextView) findViewById(R.id.tv_msg_count);
        mRadioButtonTabs = new ArrayList<RadioButton>();

        if (SettingsActivity.isDeveloperRole()) {
            //找活
            mRadioButtonTabs.add((RadioButton) findViewById(R.id.rb_recruits));
            // SHOW_FOUND is read the same way as in initData, so the discover radio is listed
            // exactly when a circle page was added.
            boolean isShowFound = (boolean) SPUtil.get(this, "SHOW_FOUND", false);
            if (isShowFound || mFragmentList.contains(CircleFragment.class)) {
                findViewById(R.id.rb_discover).setVisibility(View.VISIBLE);
                //圈子
                mRadioButtonTabs.add((RadioButton) findViewById(R.id.rb_discover));
            } else {
                findViewById(R.id.rb_discover).setVisibility(View.GONE);
            }
            //普通服务市场
            mRadioButtonTabs.add((RadioButton) findViewById(R.id.rb_service));
            //圈子
            findViewById(R.id.rb_circle).setVisibility(View.GONE);
            findViewById(R.id.rb_programmer).setVisibility(View.GONE);
            findViewById(R.id.rb_solution).setVisibility(View.GONE);
            //发布
            findViewById(R.id.iv_publish).setVisibility(View.VISIBLE);
        } else {
            //找人才
            mRadioButtonTabs.add((RadioButton) findViewById(R.id.rb_programmer));
            //服务市场
            mRadioButtonTabs.add((RadioButton) findViewById(R.id.rb_solution));
            //圈子
            findViewById(R.id.rb_circle).setVisibility(View.GONE);
            //发布
            findViewById(R.id.iv_publish).setVisibility(View.VISIBLE);
            //找活
            findViewById(R.id.rb_recruits).setVisibility(View.GONE);
            findViewById(R.id.rb_discover).setVisibility(View.GONE);
            findViewById(R.id.rb_service).setVisibility(View.GONE);
        }


        // The message and me radios end both role lists, matching NewsTabFragment and MeFragment
        // at the end of the page list.
        mRadioButtonTabs.add((RadioButton) findViewById(R.id.rb_msg));
        mRadioButtonTabs.add((RadioButton) findViewById(R.id.rb_me));

        mViewPager = (ScrollViewPager) findViewById(R.id.vp_main);
        // An offscreen limit at least as large as the page count keeps every page alive once it
        // has been created.
        if (SettingsActivity.isDeveloperRole()) {
            mViewPager.setOffscreenPageLimit(5);
        } else {
            mViewPager.setOffscreenPageLimit(4);
        }
        mViewPager.setNoScroll(true);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(mInitTabId, false);
        mViewPager.setAdapter(tabsAdatper);
        tabsAdatper.notifyDataSetChanged();
        // Checks the starting radio and runs its click handling, which also selects the page and
        // styles the status bar.
        tabChange(mInitTabId);
    }

    /**
     * Sends every bottom radio and the publish button to onClick, including radios hidden for the
     * current role.
     */
    @Override
    protected void bindListener() {
        findViewById(R.id.rb_recruits).setOnClickListener(this);
        findViewById(R.id.rb_programmer).setOnClickListener(this);
        findViewById(R.id.rb_msg).setOnClickListener(this);
        findViewById(R.id.rb_me).setOnClickListener(this);
        findViewById(R.id.rb_develop).setOnClickListener(this);
        findViewById(R.id.rb_circle).setOnClickListener(this);
        rbService = (RadioButton) findViewById(R.id.rb_service);
        rbService.setOnClickListener(this);
        findViewById(R.id.rb_discover).setOnClickListener(this);
        findViewById(R.id.rb_solution).setOnClickListener(this);
        findViewById(R.id.iv_publish).setOnClickListener(this);
    }

    /**
     * Both navigation event types return to page 0. A new-message event refetches the unread total
     * for the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        switch (eventCenter.type) {
            case "GoTOServerRelaeseProject":
            case "home_tab_programmer":
                mViewPager.setCurrentItem(0, false);
                tabChange(0);
                break;
            case "NEW_MESSAGE_RECEIVE":
                getMessageData();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * Handles intents sent to the running activity. A "key" of "cash" in any case, or the
     * "galvirex_list" tab, selects page 0. "programmers_all" acts only for non-developer roles,
     * selecting page 0 and telling that page to show everything. "message_list" selects the
     * NewsTabFragment page. A data Uri is then handled as a deep link as well, even when a tab
     * also changed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!TextUtils.isEmpty(intent.getStringExtra("key")) && "cash".equalsIgnoreCase(intent.getStringExtra("key"))) {
            tabChange(0);
        }
        else if ("galvirex_list".equals(intent.getStringExtra("tabId"))) {
            tabChange(0);
        }
        else if ("programmers_all".equals(intent.getStringExtra("tabId"))) {
            if (!SettingsActivity.isDeveloperRole()) {
                tabChange(0);
                // The cast holds only because, for non-developer roles, the page list starts with
                // DevelopersTabFragment.
                DevelopersTabFragment developersTabFragment = (DevelopersTabFragment) mFragmentList.get(0);
                developersTabFragment.handleEvent(new EventCenter("GoTORecruit_ALL", ""));
            }
        }
        else if ("message_list".equals(intent.getStringExtra("tabId"))) {
            tabChange(indexOfTab(NewsTabFragment.class));
        }
        if (intent.getData() != null) {
            setUpData(intent.getData());
        }
    }

    /**
     * Each tab branch logs a tracking event, moves the pager to the page of its fragment class
     * through indexOfTab, and sets the status bar color and icon darkness for that page. The
     * service and message tabs require login first. If hintLogin returns false, tabChange on the
     * current page checks that page's radio again, so the tapped radio does not stay checked. The
     * publish button opens a DialogDev and leaves the page as it is.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rb_recruits:
                Tracker.trackEvent("tab-work");
                mViewPager.setCurrentItem(indexOfTab(HomeFragment.class), false);
                setSystemColor(R.drawable.shpe_bg_statubar, false);
                setAndroidNativeLightStatusBar(true);
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                // Color 0 is fully transparent, so the page's own background shows through the
                // status bar.
                StatusBarUtil.setStatusBarColor(this, 0);
                break;
            case R.id.rb_programmer:
                Tracker.trackEvent("tab-programmer");
                mViewPager.setCurrentItem(indexOfTab(DevelopersTabFragment.class), false);
                setSystemColor(Color.parseColor("#FFFFFF"), true);
                setAndroidNativeLightStatusBar(false);
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                break;
            case R.id.rb_develop:
                Tracker.trackEvent("exploit-exploit");
                mViewPager.setCurrentItem(indexOfTab(DevelopmentTabFragment.class), false);
                setSystemColor(Color.parseColor("#FFFFFF"), true);
                setAndroidNativeLightStatusBar(true);
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                break;
            case R.id.rb_service:
                if (GalvirexUtil.hintLogin(getContext())) {
                    Tracker.trackEvent("tab-manage", RoleUtil.getRole());
                    mViewPager.setCurrentItem(indexOfTab(ServiceTabFragment.class), false);
                    setSystemColor(Color.parseColor("#308eff"), true);
                    setAndroidNativeLightStatusBar(false);
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#308eff"));
                } else {
                    tabChange(mViewPager.getCurrentItem());
                }
                break;
            case R.id.rb_solution:
                Tracker.trackEvent("tab-service", RoleUtil.getRole());
                mViewPager.setCurrentItem(indexOfTab(ServiceTabFragment.class), false);
                setSystemColor(Color.parseColor("#FFFFFF"), true);
                setAndroidNativeLightStatusBar(true);
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                break;
            case R.id.rb_msg:
                if (GalvirexUtil.hintLogin(getContext())) {
                    Tracker.trackEvent("tab-message");
                    mViewPager.setCurrentItem(indexOfTab(NewsTabFragment.class), false);
                    setSystemColor(Color.parseColor("#FFFFFF"), true);
                    setAndroidNativeLightStatusBar(true);
                    StatusBarUtil.setStatusBarDarkTheme(MainActivity.this, true);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                } else {
                    tabChange(mViewPager.getCurrentItem());
                }
                break;
            case R.id.rb_me:
                Tracker.trackEvent("tab-my", RoleUtil.getRole());
                mViewPager.setCurrentItem(indexOfTab(MeFragment.class), false);
                setSystemColor(R.drawable.shpe_bg_statubar, false);
                setAndroidNativeLightStatusBar(true);
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                StatusBarUtil.setStatusBarColor(this, 0);
                break;
            case R.id.iv_publish:
                dialogDev = new DialogDev(this);
                dialogDev.show();
                break;
            case R.id.rb_circle:
                mViewPager.setCurrentItem(indexOfTab(CircleFragment.class), false);
                setSystemColor(Color.parseColor("#FFFFFF"), true);
                setAndroidNativeLightStatusBar(true);
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                break;
            case R.id.rb_discover:
                mViewPager.setCurrentItem(indexOfTab(CircleFragment.class), false);
                setSystemColor(Color.parseColor("#FFFFFF"), true);
                setAndroidNativeLightStatusBar(true);
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                break;
            default:
                break;
        }

    }

    private void setAndroidNativeLightStatusBar(boolean dark) {
    }

    /**
     * Looks up the platform status_bar_height dimen by name and returns its pixel size, or 0 when
     * no such resource id is found.
     */
    private int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void setSystemColor(int colorId, boolean hasActionBar) {
    }


    /**
     * Finds a page by exact fragment class, so a subclass does not match, and returns 0, the first
     * page, when the class is absent. Example: developer role with SHOW_FOUND false maps
     * NewsTabFragment to 2.
     */
    private int indexOfTab(Class<?> clazz) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            if (mFragmentList.get(i).getClass() == clazz) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Checks the radio at currentItem, unchecks all the others, and runs onClick for the checked
     * one so the page and status bar follow. Radios are compared by view id, and currentItem must
     * be below the radio count.
     */
    public void tabChange(int currentItem) {
        //遍历tab，选中当前被点击的tab，并对界面进行切换
        for (int i = 0; i < mRadioButtonTabs.size(); i++) {
            RadioButton tab = mRadioButtonTabs.get(i);
            if (tab.getId() == mRadioButtonTabs.get(currentItem).getId()) {
                //选中
                tab.setChecked(true);
                onClick(mRadioButtonTabs.get(currentItem));
            } else {
                //不选
                tab.setChecked(false);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Serves pages straight from mFragmentList, so the list must be complete before the adapter is
     * attached. destroyItem has no body, so a page that leaves the offscreen range is never
     * detached by the base class.
     */
    public class TabsAdatper extends FragmentPagerAdapter {

        public TabsAdatper(FragmentManager fm) {
            super(fm);
            fm.beginTransaction().commitAllowingStateLoss();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

    }

    /**
     * Keeps mInitTabId on the shown page for onResume and moves the checked radio to match.
     */
    @Override
    public void onPageSelected(int position) {
        mInitTabId = position;
        tabChange(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Any SelectTabEvent clicks the service radio, so it goes through the same login check in
     * onClick as a user tap. The null check covers an event that arrives before bindListener has
     * assigned the radio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTab(SelectTabEvent selectTabEvent) {
        if (rbService != null) {
            rbService.performClick();
        }
    }


    /**
     * Back must be pressed twice within 2000 ms to close. Example: a press at time t shows the
     * toast and stores t; a press at t+1500 finishes, while one at t+2500 shows the toast again
     * and starts a new window. The back key is always consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastHelper.showToash("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Routes results by request code. request_hireDetails with OK returns to page 0. Code 393 with
     * any result, or 400 with OK only, goes to the fragment on page 0. For the storage code,
     * PermissionUtil decides: a grant schedules an update check two seconds later, and a denial is
     * only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d("onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        if (requestCode == request_hireDetails && resultCode == Activity.RESULT_OK) {
            mViewPager.setCurrentItem(0, false);
            tabChange(0);
        } else if (requestCode == 393 || (requestCode == 400 && resultCode == Activity.RESULT_OK)) {
            Fragment fragment = mFragmentList.get(0);
            fragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            PermissionUtil.handleStoragePermissionActivityResult(this, requestCode, resultCode, () -> {
                UIUtil.postToUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpdateManager.getInstance().checkUpdate(false);
                    }
                }, 2000);
            }, () -> {
                Log.d(TAG, "存储权限被拒绝，不再重复请求");
            });
        }

    }

    /**
     * Restores the status bar for the stored page. When the network is connected, it logs into
     * chat and loads conversations. For a logged-in user it uploads the push id and refreshes the
     * badge; a logged-out user gets the badge hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        actionSetSystemColor(mInitTabId);
        if (NetUtils.isNetConnected()) {
            ChatManager.getInstance().loginIfNeeded(new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // firstCount turns true only after a successful load, so a failed load is
                    // tried again on the next resume, and later resumes skip it.
                    if (!firstCount) {
                        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                firstCount = true;
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                            }
                        });
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
        }
        if (!UserPref.isLogin()) {
            mTvMsgCount.setVisibility(View.GONE);
        } else {
            uploadJPushID();
            getMessageData();
        }
        // A stored home page type of 0 is filled in with the role-based value sent by
        // updateHomepageType.
        if (UserPref.isLogin() && UserPref.readUserInfo().getHome_page_type() == 0) {
            updateHomepageType();
        }
    }

    /**
     * Picks the status bar style by page index and role, using the same colors as the onClick
     * branches. For non-developer roles, index 3 is the MeFragment page and gets a translucent
     * status bar instead of a color. Indexes outside 0 to 4 change nothing.
     */
    private void actionSetSystemColor(int mInitTabId) {
        switch (mInitTabId) {
            case 0:
                if (SettingsActivity.isDeveloperRole()) {
                    setSystemColor(R.drawable.shpe_bg_statubar, false);
                    setAndroidNativeLightStatusBar(true);
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    StatusBarUtil.setStatusBarColor(this, 0);
                } else {
                    setSystemColor(Color.parseColor("#FFFFFF"), true);
                    setAndroidNativeLightStatusBar(false);
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                }
                break;
            case 1:
                if (SettingsActivity.isDeveloperRole()) {
                    setSystemColor(Color.parseColor("#FFFFFF"), true);
                    setAndroidNativeLightStatusBar(true);
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                } else {
                    setSystemColor(Color.parseColor("#FFFFFF"), true);
                    setAndroidNativeLightStatusBar(true);
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                }
                break;
            case 2:
                if (SettingsActivity.isDeveloperRole()) {
                    setSystemColor(Color.parseColor("#308eff"), true);
                    setAndroidNativeLightStatusBar(false);
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#308eff"));
                } else {
                    setSystemColor(Color.parseColor("#FFFFFF"), true);
                    setAndroidNativeLightStatusBar(true);
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                }
                break;
            case 3:
                if (SettingsActivity.isDeveloperRole()) {
                    setSystemColor(Color.parseColor("#FFFFFF"), true);
                    setAndroidNativeLightStatusBar(true);
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                } else {
                    setSystemColor(R.drawable.shpe_bg_statubar, false);
                    setAndroidNativeLightStatusBar(false);
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    StatusBarUtil.setTranslucentStatus(this);
                }
                break;
            case 4:
                setSystemColor(R.drawable.shpe_bg_statubar, false);
                setAndroidNativeLightStatusBar(true);
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                StatusBarUtil.setStatusBarColor(this, 0);
                break;
            default:
                break;
        }
    }


    /**
     * 检测权限
     */
    private void checkPermission() {
        // Writes the same flag that PREF_KEY_CHECK_QUEST names, starts the SDKs and schedules the
        // update check; no permission prompt is raised here.
        PreferenceUtil.open(this).putBoolean("has_read_check_quest", true);
        MyApp.getApplication().initSdk();
        checkUpdate();
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        //2秒后检测更新
        UIUtil.postToUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateManager.getInstance().checkUpdate(false);
            }
        }, 2000);
    }

    /**
     * Explains why the phone permission is needed before asking for it. Either button leads to
     * requestPhoneState, and both request callbacks also start the SDKs before moving on.
     */
    public void questPhoneStatePermission() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new NormalDialog(this);
        dialog.setTitle("电话权限申请");
        dialog.setMessage(String.format(Locale.ENGLISH, "为了接收交易信息和实现手机号一键登录等功能，需获取设备电话相关权限", getString(R.string.app_name)))
                .setLeftButton("拒绝", view -> {
                    view.dismiss();
                    requestPhoneState();
                })
                .setRightButton("同意", view -> {
                    PermissionUtil.requestPermission(MainActivity.this, () -> {
                        MyApp.getApplication().initSdk();
                        // dialog still refers to this prompt, because no other prompt can open
                        // while it is showing.
                        dialog.dismiss();
                        requestPhoneState();
                    }, () -> {
                        MyApp.getApplication().initSdk();
                        dialog.dismiss();
                        requestPhoneState();
                    }, new PermissionItem.PhoneState());
                })
                .show();
    }

    /**
     * If coarse or fine location is already granted, the chain ends here without the location
     * prompt.
     */
    private void requestPhoneState() {
        if (!PermissionUtil.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && !PermissionUtil.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            questLocationPermission();
        }
    }

    /**
     * Same flow for storage, except that it always continues to the location prompt, whichever
     * button is pressed.
     */
    public void questSDPermission() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new NormalDialog(this);
        dialog.setTitle("存储权限申请");
        dialog.setMessage(String.format(Locale.ENGLISH, "为上传储存图片信息以及保存交易双方的聊天记录，需获取设备存储的读写权限。", getString(R.string.app_name)))
                .setLeftButton("拒绝", view -> {
                    view.dismiss();
                    questLocationPermission();
                })
                .setRightButton("同意", view -> {
                    PermissionUtil.requestPermission(MainActivity.this, () -> {
                        MyApp.getApplication().initSdk();
                        dialog.dismiss();
                        questLocationPermission();
                    }, () -> {
                        MyApp.getApplication().initSdk();
                        dialog.dismiss();
                        questLocationPermission();
                    }, new PermissionItem.Storage());
                })
                .show();
    }


    /**
     * Last prompt in the chain, so every way out schedules the update check 2000 ms later.
     * Refusing starts the SDKs. Of the two request callbacks, the first starts the SDKs and the
     * second starts location instead.
     */
    public void questLocationPermission() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new NormalDialog(this);
        dialog.setTitle("定位权限申请");
        dialog.setMessage(String.format(Locale.ENGLISH, "为进行同城的技术需求匹配，需获取您的位置信息", getString(R.string.app_name)))
                .setLeftButton("拒绝", view -> {
                    UIUtil.postToUiThreadDelayed(() -> {
                        UpdateManager.getInstance().checkUpdate(false);
                    }, 2000);
                    MyApp.getApplication().initSdk();
                    view.dismiss();
                })
                .setRightButton("同意", view -> {
                    PermissionUtil.requestPermission(MainActivity.this, () -> {
                        UIUtil.postToUiThreadDelayed(() -> {
                            UpdateManager.getInstance().checkUpdate(false);
                        }, 2000);
                        MyApp.getApplication().initSdk();
                        dialog.dismiss();
                    }, () -> {
                        MyApp.getApplication().startLocation();
                        UIUtil.postToUiThreadDelayed(() -> {
                            UpdateManager.getInstance().checkUpdate(false);
                        }, 2000);
                        dialog.dismiss();
                    }, new PermissionItem.Location());
                })
                .show();
    }


    /**
     * Sends the role-based home page type, 2 for the developer role and 1 otherwise. A plain
     * BaseCallback is used, so the reply is not inspected here.
     */
    private void updateHomepageType() {
        UserRequest userRequest = new UserRequest();
        userRequest.home_page_type = SettingsActivity.isDeveloperRole() ? 2 : 1;
        ApiV2.BaseCallback<BaseResulty<BaseResulty>> callback = new ApiV2.BaseCallback<>();
        ApiV2.getService().user_update_info(userRequest.getMap()).enqueue(callback);

    }

    /**
     * Shows the sum of the three counters on the badge, capped as "99+". Example: system 60 and
     * outsource 50 give 110, shown as "99+"; a total of 0 hides the badge. A logged-out user never
     * sees it.
     */
    private void updateMsgCount() {
        if (!UserPref.isLogin()) {
            mTvMsgCount.setVisibility(View.GONE);
            return;
        } else {
            mTvMsgCount.setVisibility(View.VISIBLE);
        }
        if (mMessageCount.total() > 99) {
            mTvMsgCount.setText("99+");
        } else if (mMessageCount.total() > 0) {
            mTvMsgCount.setText(String.valueOf(mMessageCount.total()));
        } else {
            mTvMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * 项目页取到的未读数：系统通知和外包项目消息计入角标。
     */
    public void setMsgCount(MsgCountResultBody.TotalNotReadMsg totalNotReadMsg) {
        mMessageCount.system = totalNotReadMsg.getMessageSystemNums();
        mMessageCount.outsource = totalNotReadMsg.getMessageOutsourceNums();
        updateMsgCount();
    }

    /**
     * Per-source unread counters summed by total(). setMsgCount overwrites system and outsource
     * and leaves im unchanged.
     */
    private static final class MessageCount {
        public int system; // 系统通知
        public int outsource; // 外包项目
        public int im; // IM 通知

        public int total() {
            return system + outsource + im;
        }
    }

    /**
     * Set once the first conversation load in onResume succeeds, and never reset.
     */
    boolean firstCount = false;

    @Override
    public void updateUnread(int count) {
    }

    private void prepareThirdPushToken() {

    }

    private void refreshMsgCount() {

    }

    /**
     * Requests page 1 with a page size of 20000 so that one call covers the message list, then
     * sums each entry's num. The badge shows the sum, "99+" above 99, and is hidden at 0. The same
     * count goes to the JPush badge and the launcher shortcut. Only a status of 1 changes
     * anything; on failure the previous badge stays.
     */
    private void getMessageData() {
        RequestBuilder params = new RequestBuilder();
        params.put("page", "1");
        params.put("pagesize", "20000");
        ApiV2.BaseCallback<BaseResulty<List<NewsListBean>>> callback = new ApiV2.BaseCallback<BaseResulty<List<NewsListBean>>>() {
            @Override
            public void success(BaseResulty<List<NewsListBean>> listBaseResulty, Response response) {
                super.success(listBaseResulty, response);
                // Drops replies that arrive after the activity is destroyed, before any view is
                // touched.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (listBaseResulty.getStatus() == 1) {
                    int count = 0;
                    for (NewsListBean newsListBean : listBaseResulty.getData()) {
                        count += newsListBean.num;
                    }
                    mTvMsgCount.setVisibility(View.VISIBLE);
                    if (count > 99) {
                        mTvMsgCount.setText("99+");
                    } else if (count > 0) {
                        mTvMsgCount.setText(String.valueOf(count));
                    } else {
                        mTvMsgCount.setVisibility(View.GONE);
                    }
                    JPushInterface.setBadgeNumber(MainActivity.this, count);
                    AppShortCutUtil.setCount(count, MainActivity.this);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
        ApiV2.getService().getNewsList(params.build())
                .enqueue(callback);
    }


    /**
     * 实现跳转
     */
    private void setUpData(Uri uri) {
        // Opens the screen named by the deep link host. "project" and "project_commits" read id
        // and is_guide; a missing or unparsable is_guide counts as 0 and opens SubProjectActivity,
        // and any other value opens ParentProjectActivity. "job" and "cloud_work" open
        // CloudDockingDevActivity with the id as jobId and role "developer". "chat_list" and
        // unknown hosts do nothing.
        String host = uri.getHost();
        if (TextUtils.equals(host, "chat_list")) { // 聊天列表
        } else if (TextUtils.equals(host, "project")
                || TextUtils.equals(host, "project_commits")) {
            int isParent = ParseUtil.parseIntSafely(uri.getQueryParameter("is_guide"), 0);
            String id = uri.getQueryParameter("id");
            if (isParent == 0) {
                SubProjectActivity.startActivity(getActivity(), id);
            } else {
                ParentProjectActivity.startActivity(getActivity(), id);
            }
        } else if (TextUtils.equals(host, "job") || TextUtils.equals(host, "cloud_work")) {
            Intent intent = new Intent(getActivity(), CloudDockingDevActivity.class);
            intent.putExtra("jobId", uri.getQueryParameter("id"));
            intent.putExtra("role", "developer");
            startActivity(intent);
        }
    }

    /**
     * 上传极光推送的registerid
     */
    private void uploadJPushID() {
        // Sends the JPush registration id to the server; a null or empty id skips the request.
        Log.e("registerid-----", JPushInterface.getRegistrationID(this));
        if (TextUtils.isEmpty(JPushInterface.getRegistrationID(this))) {
            return;
        }
        ApiV2.BaseCallback<BaseResulty<Object>> baseCallback = new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> objectBaseResulty, Response response) {
                super.success(objectBaseResulty, response);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().uploadJPushId(new RequestBuilder().put("registration_id", JPushInterface.getRegistrationID(this)).build())
                .enqueue(baseCallback);
    }

    @Override
    protected void onDestroy() {
        // purge and cancel together drop the pending auto-dismiss task.
        if (cancletimer != null) {
            cancletimer.purge();
            cancletimer.cancel();
        }
        // Undoes the registrations from onCreate before the base class tears down.
        ChatManager.getInstance().removeListener(this);
        WXHelper.unregWx(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Notification results are left alone. For the storage code, PermissionUtil decides: a grant
     * leads to an update check and a denial shows a long toast, and the app keeps running either
     * way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_NOTIFICATION_PERMISSION) {
            // 通知权限在此不做处理
        } else if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            PermissionUtil.handleStoragePermissionResult(this, requestCode, permissions, grantResults, () -> {
                // 权限授予后检查更新
                UIUtil.postToUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpdateManager.getInstance().checkUpdate(false);
                    }
                }, 2000);
            }, () -> {
                // 权限被拒绝后，提示用户但不阻止应用运行
                Toast.makeText(MainActivity.this, "存储权限未开启，可能会影响程序更新与图片相关功能", Toast.LENGTH_LONG).show();
            });
        }
    }
}
