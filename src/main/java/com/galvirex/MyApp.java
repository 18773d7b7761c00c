/*
 * Sets up the app in onCreate. It stores the instance and screen metrics, registers activity
 * tracking, runs GalvirexApp init and installs the toaster, command routers and a default
 * pull-to-refresh header. initSdk, called after the privacy consent, starts Umeng and JPush once.
 * It retries the one-key login phone pre-fetch until one succeeds and starts AMap location when a
 * location permission is granted. Each good fix is kept for getAmapLocation and posted on
 * EventBus.
 */
package com.galvirex;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.caltabex.GalvirexApp;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.cjoe.utils.ToastHelper;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.fast.library.tools.EventCenter;
import com.fendarel.activitycommand.ActivityCommandRegisterHelper;
import com.galvirex.activity.ActivityManager;
import com.galvirex.umeng.UmengHelper;
import com.galvirex.utils.AppContext;
import com.galvirex.widget.ToasterImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口。onCreate 只做本应用自己的初始化；第三方 SDK 在用户同意协议后由 initSdk 初始化。
 */
public class MyApp extends Application {

    /**
     * 屏幕密度和宽度（像素），onCreate 时取得。
     */
    public static float sScale;
    /**
     * Both are captured once in onCreate, so later configuration changes such as rotation do not
     * update them.
     */
    public static int sWidthPix;

    /**
     * Set in onCreate; getApplication and getRequestQueue return null or fail before that.
     */
    private static MyApp sInstance;
    private static RequestQueue sRequestQueue;

    /**
     * Guards the one-time Umeng and JPush setup in initSdk.
     */
    private boolean mSdkInited;
    /**
     * 一键登录预取号是否成功
     */
    private boolean mPreInitSuccess;
    /**
     * Created on the first startLocation and reused afterwards.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocation mAmapLocation;
    private boolean mShow;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else here so code run below can already reach the instance.
        sInstance = this;
        AppContext.setContext(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        sScale = metrics.density;
        sWidthPix = metrics.widthPixels;

        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        new GalvirexApp().init(this);
        ToastHelper.setToaster(new ToasterImpl());
        // galvirex:// 命令路由
        ActivityCommandRegisterHelper.registerRouters();
        // 列表的下拉刷新头部：没有头部时 SmartRefreshLayout 不回调 onRefresh，autoRefresh 也就不会重新加载
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // A plain centred TextView wrapped as the refresh header.
            TextView header = new TextView(context);
            header.setGravity(Gravity.CENTER);
            header.setText("刷新中…");
            return new RefreshHeaderWrapper(header);
        });
    }

    public static MyApp getApplication() {
        return sInstance;
    }

    /**
     * synchronized so concurrent first calls create a single queue; it uses sInstance, so it needs
     * onCreate to have run.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(sInstance);
        }
        return sRequestQueue;
    }

    /**
     * 初始化第三方 SDK，只在用户同意隐私协议后调用；重复调用只会补做一键登录预取号和定位。
     */
    public void initSdk() {
        if (!mSdkInited) {
            // The flag is set first, so a second initSdk call skips Umeng and JPush.
            mSdkInited = true;
            UmengHelper.init(this);
            JPushInterface.init(this);
        }
        // Retried on every initSdk call until a pre-fetch reports success.
        if (!mPreInitSuccess) {
            preInit();
        }
        if (hasLocationPermission()) {
            startLocation();
        }
    }

    /**
     * 一键登录预取号
     */
    private void preInit() {
        // The result arrives asynchronously. Any code other than 1022 sets the flag back to false,
        // so a later failure overrides an earlier success.
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                // 1022 表示预取号成功
                mPreInitSuccess = code == 1022;
            }
        });
    }

    /**
     * 预取号失败（如当时没有电话权限）时，在 SDK 已初始化的前提下重试。
     */
    public void checkPreInitFailPermisson() {
        // Does nothing before initSdk, so the login SDK is not called ahead of the user's consent.
        if (mSdkInited && !mPreInitSuccess) {
            preInit();
        }
    }

    public boolean getPreInitSuccess() {
        return mPreInitSuccess;
    }

    /**
     * 一键登录需要移动数据网络。
     */
    public boolean getCanPhoneNetUse() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Returns true as soon as any network has cellular transport, even when Wi-Fi is also
        // connected.
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasLocationPermission() {
        // Either precise or approximate location permission is enough to start.
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 开始定位；每次定位成功保存结果并发出 "onLocationChanged_GD" 事件。
     */
    public void startLocation() {
        // The listener is attached only once; later calls just start the existing client again.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Fixes with a nonzero error code are dropped, so getAmapLocation keeps the
                    // last good fix and is null until the first one.
                    if (location != null && location.getErrorCode() == 0) {
                        mAmapLocation = location;
                        EventBus.getDefault().post(new EventCenter<AMapLocation>("onLocationChanged_GD", location));
                    }
                }
            });
        }
        mLocationClient.startLocation();
    }

    public AMapLocation getAmapLocation() {
        return mAmapLocation;
    }

    /**
     * 消息页可见时置为 false。
     */
    public void setShow(boolean show) {
        mShow = show;
    }
}
