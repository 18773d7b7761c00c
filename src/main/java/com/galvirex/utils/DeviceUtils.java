/*
 * Collects device, screen and app facts for the rest of the app, caching most of them in fields
 * after the first successful read. Instance methods share one object made by getInstance and read
 * the system through a weakly held context; when that context is gone they return the cached value
 * or a default such as 0 or an empty string. Static helpers take their own Context or Activity and
 * cache nothing except the CPU ABI. Hidden platform APIs (SystemProperties,
 * Display.getRealMetrics, getMobileDataEnabled) are reached by reflection, and any failure there
 * falls back to a fixed answer.
 */
package com.galvirex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.yalantis.ucrop.UCrop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * DESCRIPTION：设备帮助类
 */
public class DeviceUtils {
    //增加系统渠道tag
    private static final String CHANNEL_KEY = "fz-";
    private static final String UNION_ID = "unionId";
    private static final String SUB_UNION_ID = "subUnionId";
    /**
     * Set by the first getInstance call; contexts passed in later calls are not used.
     */
    private static DeviceUtils instance;
    /**
     * Held weakly so the shared instance does not keep a context alive; each instance method
     * checks get() for null before using it.
     */
    private WeakReference<Context> weakContext;
    //手机型号
    private String mobileModel;
    //手机品牌
    private String mobileBrand;
    //系统版本
    private String systemVersion;
    //屏幕尺寸
    private String screenHeight;
    //屏幕密度
    private int densityDpi;
    //屏幕密度
    private float density;
    //产品名称
    private String mobileProduct;
    //版本号
    private int versonCode = 0;
    //版本名称
    private String versonName = "";
    /**
     * Cached FLAVOR_CHANNEL_ID meta-data value; stays empty until a lookup finds it, so lookups
     * repeat while it is empty.
     */
    private String channalName = "";
    /**
     * Static cache filled by getCPUABI with one of "x86", "armeabi-v7a" or "armeabi"; null means
     * not yet read.
     */
    public static String CPUABI = null;


    /**
     * An Activity is swapped for its application context, so the long-lived shared instance holds
     * the application context rather than a screen.
     */
    public DeviceUtils(Context context) {
        if (context instanceof Activity) {
            weakContext = new WeakReference<Context>(context.getApplicationContext());
        } else {
            weakContext = new WeakReference<Context>(context);
        }
    }

    /**
     * Lazily creates the shared instance; later calls return it whatever context they pass.
     */
    public static DeviceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtils(context);
        }
        return instance;
    }

    /**
     * 设备型号  -->包装型号，比如：vivo Z1 Pro
     *
     * @return
     */
    public String getMobileModel() {
        // An empty or null value is retried on each call, so the cache only sticks once
        // Build.MODEL yields text.
        if (TextUtils.isEmpty(mobileModel)) {
            try {
                mobileModel = android.os.Build.MODEL;
            } catch (Exception ignored) {
            }
        }
        return mobileModel;
    }

    /**
     * 设备品牌  -->vivo
     *
     * @return
     */
    public String getMobileBrand() {
        if (TextUtils.isEmpty(mobileBrand)) {
            try {
                mobileBrand = android.os.Build.BRAND;
            } catch (Exception ignored) {
            }
        }
        return mobileBrand;
    }

    public String getDeviceType() {
        return "Android";
    }

    /**
     * 系统版本 -->6.0.1
     *
     * @return
     */
    public String getSystemVersion() {
        if (TextUtils.isEmpty(systemVersion)) {
            try {
                systemVersion = Build.VERSION.RELEASE;
            } catch (Exception ignored) {
            }
        }
        return systemVersion;
    }

    public static String getCPUABI() {
        if (CPUABI == null) {
            try {
                // Runs getprop in a new process and reads only the first output line; if no line
                // comes back, contains throws and the catch sets "armeabi".
                String cpuAbi = new BufferedReader(new InputStreamReader(
                        Runtime.getRuntime().exec("getprop ro.product.cpu.abi")
                                .getInputStream())).readLine();
                // Collapses the reported ABI to three buckets: "x86_64" matches "x86", "arm64-v8a"
                // is reported as "armeabi-v7a", and anything else (for example "mips") becomes
                // "armeabi".
                if (cpuAbi.contains("x86")) {
                    CPUABI = "x86";
                } else if (cpuAbi.contains("armeabi-v7a")
                        || cpuAbi.contains("arm64-v8a")) {
                    CPUABI = "armeabi-v7a";
                } else {
                    CPUABI = "armeabi";
                }
            } catch (Exception e) {
                CPUABI = "armeabi";
            }
        }
        return CPUABI;
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public int getScreenWidth() {
        int screenWidth = 0;
        // Returns 0 when the context has been collected or reading the display metrics throws.
        if (weakContext.get() == null) {
            return screenWidth;
        }
        try {
            DisplayMetrics dm = weakContext.get().getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
        } catch (Exception e) {
        }
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public int getScreenHeight() {
        int screenHeight = 0;
        if (weakContext.get() == null) {
            return screenHeight;
        }
        try {
            DisplayMetrics dm = weakContext.get().getResources().getDisplayMetrics();
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
        }
        return screenHeight;
    }

    /**
     * 缩放后的屏幕高度
     *
     * @return
     */

    public int getScreenScaleHeight(float width, float height, int screenWidth) {
        // Scales a width-by-height box to the given screen width and returns the matching height:
        // a 400 by 300 box on a 1080 px wide screen gives 1080 * 300 / 400 = 810. A non-positive
        // height returns 0.
        if (height > 0) {
            return (int) (screenWidth * height / width);
        } else {
            return 0;
        }
    }

    /**
     * 缩放后的屏幕高度
     *
     * @return
     */

    public int getScreenScaleHeight(float width, float height) {
        // Same scaling as the overload above, using getScreenWidth; returns 0 when the width falls
        // back to 0.
        if (height > 0) {
            return (int) (getScreenWidth() * height / width);
        } else {
            return 0;
        }
    }

    /**
     * 获取屏幕分辨率
     *
     * @return
     */
    public String getScreenWidthHeight() {
        // Builds "width*height" once, for example "1080*2340", and keeps it in the screenHeight
        // field, so later orientation changes do not change the returned string.
        if (screenHeight != null) {
            return screenHeight;
        }
        screenHeight = getScreenWidth() + "*" + getScreenHeight();
        return screenHeight;
    }

    public int getStatusBarHeight() {
        if (weakContext.get() == null) {
            return 0;
        }
        Rect rect = new Rect();
        if (weakContext.get() instanceof Activity) {
            Activity activity = (Activity) weakContext.get();
            View decorView = activity.getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
        }
        return rect.top;
    }

    /**
     * The top of the window's visible display frame is the space the status bar takes; with a null
     * activity the empty Rect gives 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect rect = new Rect();
        if (activity != null) {
            View decorView = activity.getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
        }
        return rect.top;
    }

    /**
     * 是否存在导航栏（系统配置，可被 qemu.hw.mainkeys 覆盖）
     *
     * @param context
     * @return
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources res = context.getResources();
        // Looks up the framework boolean config_showNavigationBar by name; a result of 0 means the
        // resource does not exist, so the default false stays.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId > 0) {
            hasNavigationBar = res.getBoolean(resourceId);
        }
        try {
            // Reads the hidden SystemProperties.get by reflection; qemu.hw.mainkeys "1" means
            // hardware keys (no bar) and "0" forces a bar. Any other value, or a reflection
            // failure, keeps the resource value. Passing the class as receiver works because get
            // is static.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            Object navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception ignored) {
        }
        return hasNavigationBar;
    }

    /**
     * 获得导航栏高度
     *
     * @param activity
     * @return
     */
    public static int getNavigationBarHeight(Activity activity) {
        // Returns the size the framework declares for the bar whether or not a bar is shown; the
        // Context overload checks hasNavBar first.
        Resources res = activity.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }


    /**
     * 获取全面屏高度
     *
     * @param activity
     * @return
     */
    public static int getFullScreenHeight(Activity activity) {
        int screenHeight = 0;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics dm = new DisplayMetrics();
        try {
            // getRealMetrics is called by reflection; unlike getMetrics it includes areas taken by
            // system bars. Any failure leaves the height at 0.
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(defaultDisplay, dm);
            screenHeight = dm.heightPixels;
        } catch (Exception e) {

        }

        return screenHeight;
    }

    /**
     * 屏幕密度
     *
     * @return
     */
    public float getScreenDensity() {
        if (weakContext.get() == null) {
            return density;
        }
        // Zero marks "not yet read", so a failed read is retried on the next call.
        if (density == 0) {
            try {
                DisplayMetrics dm = weakContext.get().getResources().getDisplayMetrics();
                density = dm.density;
            } catch (Exception ignored) {
            }
        }
        return density;
    }

    /**
     * 屏幕密度
     *
     * @return
     */
    public int getScreenDensityDpi() {
        if (weakContext.get() == null) {
            return densityDpi;
        }
        if (densityDpi == 0) {
            try {
                DisplayMetrics dm = weakContext.get().getResources().getDisplayMetrics();
                densityDpi = dm.densityDpi;
            } catch (Exception ignored) {
            }
        }
        return densityDpi;
    }

    /**
     * 获取产品名称  -->如：PD1650
     *
     * @return
     */
    public String getMobileProduct() {
        if (TextUtils.isEmpty(mobileProduct)) {
            try {
                mobileProduct = android.os.Build.PRODUCT;
            } catch (Exception ignored) {
            }
        }
        return mobileProduct;
    }

    /**
     * 应用版本号
     *
     * @return
     */
    public int getVersionCode() {
        if (weakContext.get() == null) {
            return versonCode;
        }
        // Zero marks "not yet read"; an app whose real version code is 0 queries the package
        // manager on every call.
        if (versonCode == 0) {
            try {
                versonCode = weakContext.get().getPackageManager().getPackageInfo(weakContext.get().getPackageName(), 0).versionCode;
            } catch (Exception ignored) {
            }
        }
        return versonCode;
    }

    public String getAppName() {
        if (weakContext.get() == null) {
            return "";
        }
        // Not cached: the label is loaded on each call and stays empty if the package lookup
        // fails.
        String appName = "";
        try {
            PackageManager packageManager = weakContext.get().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(weakContext.get().getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception ignored) {
        }
        return appName;
    }


    /**
     * 应用版本号名称 -->1.5.7
     *
     * @return
     */
    public String getVersionName() {
        if (weakContext.get() == null) {
            return versonName;
        }
        // A null versionName also counts as empty, so the lookup repeats on each call until a name
        // is found.
        if (TextUtils.isEmpty(versonName)) {
            try {
                versonName = weakContext.get().getPackageManager().getPackageInfo(weakContext.get().getPackageName(), 0).versionName;
            } catch (Exception ignored) {
            }
        }
        return versonName;
    }


    /**
     * 获取渠道名称
     *
     * @return
     */
    public String getChannelNameByMeta() {
        if (weakContext.get() == null) {
            return "";
        }
        if (TextUtils.isEmpty(channalName)) {
            try {
                PackageManager pm = weakContext.get().getPackageManager();
                if (pm != null) {
                    ApplicationInfo appInfo = pm.getApplicationInfo(
                            weakContext.get().getPackageName(), PackageManager.GET_META_DATA);
                    // Manifest meta-data can hold numbers as well as strings, so toString is used;
                    // a numeric value 1001 becomes "1001".
                    if (appInfo != null && appInfo.metaData != null && appInfo.metaData.get("FLAVOR_CHANNEL_ID") != null) {
                        channalName = appInfo.metaData.get("FLAVOR_CHANNEL_ID").toString();
                    }

                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        return channalName;

    }

    /**
     * 从Apk中获取渠道名称
     *
     * @param context
     * @param channelKey
     * @return
     */
    private String getChannelFromApk(Context context, String channelKey) {
        // Finds the first APK entry whose name starts with META-INF/ followed by channelKey and
        // takes the channel from its name.
        String ret = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        String key = "META-INF/" + channelKey;
        ZipFile zipfile = null;
        String tmp = "";
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                Object elem = entries.nextElement();
                if (elem instanceof ZipEntry) {
                    if (((ZipEntry) elem).getName().startsWith(key)) {
                        tmp = ((ZipEntry) elem).getName();
                        break;
                    }
                }
            }
            zipfile.close();
        } catch (IOException ignored) {

        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                }
            }
        }
        // With key "fz-", an entry "META-INF/fz-huawei_2" splits into ["META-INF/", "huawei_2"]
        // and yields "huawei". When no entry matched, tmp is "", split returns one element and the
        // result is "". The key is used as a regular expression here.
        String[] split = tmp.split(channelKey);
        if (split.length < 2 || TextUtils.isEmpty(split[1])) {
            ret = "";
        } else if (!split[1].contains("_")) {
            ret = split[1];
        } else {
            ret = split[1].split("_")[0];
        }
        return ret;
    }


    /**
     * 应用是否已安装
     *
     * @param bundleId 包名
     **/
    public boolean isInstalled(String bundleId) {
        // Null or empty package names return false without asking the package manager.
        if (bundleId == null || "".equals(bundleId)) {
            return false;
        }
        if (weakContext.get() == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package is not visible as
            // installed, which maps to false.
            weakContext.get().getPackageManager().getPackageInfo(bundleId, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static String getHardSerialNo(Context mContext) {
        return "";
    }

    public static String getIPAddress(Context context) {
        return "";
    }


    public static String getIMSI(Context mContext) {
        return "";
    }

    public static String getMac(Context mContext) {
        return "";
    }


    /**
     * 获得导航栏高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        // Returns 0 unless hasNavBar is true and the framework defines navigation_bar_height.
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * 是否存在导航栏
     *
     * @param context
     * @return
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the framework resource exists its value is used, overridden by qemu.hw.mainkeys as
        // in checkDeviceHasNavigationBar. Otherwise the device is assumed to have a bar when it
        // has no permanent menu key.
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String navOverride = getNavBarOverride();
            if ("1".equals(navOverride)) {
                hasNav = false;
            } else if ("0".equals(navOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * getDeclaredMethod plus setAccessible reaches the hidden static get, invoked with a null
     * receiver. Any Throwable leaves null, which matches neither "1" nor "0" in hasNavBar.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method m = c.getDeclaredMethod("get", String.class);
            m.setAccessible(true);
            sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
        } catch (Throwable e) {
        }
        return sNavBarOverride;
    }

    /**
     * Height over width in pixels; a 1080 by 2340 portrait screen gives 2340 / 1080 ≈ 2.17.
     */
    public float getPhoneRatio() {
        int height = getScreenHeight();
        int width = getScreenWidth();
        return height / (float) width;
    }

    public static String getAndroidId(Context context) {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 获取手机屏幕的宽度
     *
     * @param context
     * @return
     */
    public static int getPhoneWidthPixels(Context context) {
        // getMetrics on the default display reports the app's usable size; with no WindowManager
        // the fresh DisplayMetrics keeps its zero width.
        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    /**
     * 获取手机的屏幕高度 不包含方向键
     *
     * @param context
     * @return
     */
    public static int getPhoneHeightPixels(Context context) {
        // Same as the width helper; the height excludes system decoration such as the navigation
        // bar, and is 0 without a WindowManager.
        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * 判断是否开启了3g/4g网络权限
     * 只能用反射写
     *
     * @param context
     * @return
     */
    public static boolean isMobileEnableReflex(Context context) {
        // getMobileDataEnabled is hidden, so it is reached by reflection; any failure returns
        // true, meaning callers treat an unknown state as mobile data being on.
        try {
            ConnectivityManager systemService = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Method getMobileDataEnabled = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabled.setAccessible(true);
            Object invoke = getMobileDataEnabled.invoke(systemService);
            return (boolean) invoke;
        } catch (Exception e) {
            return true;
        }

    }

    /**
     * Builds a uCrop request that reads the image at originUri and writes the cropped result to
     * destUri.
     */
    public static UCrop getUCrop(Uri originUri, Uri destUri) {
        return UCrop.of(originUri, destUri);
    }

}
