/*
 * Stores app settings in the SharedPreferences file "galvirex_prefs", under the public key
 * constants declared here. The first call that passes a context opens the file, and that instance
 * is cached in a static field. Each write obtains a fresh editor and commits it synchronously. The
 * Config object is held as JSON under KEY_CONFIG and cached in sConfig. getConfig and saveConfig
 * update the cache under LOCK_FOR_CONFIG. Methods without a context parameter use
 * MyApp.getApplication().
 */
package com.galvirex.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galvirex.MyApp;
import com.galvirex.modelv2.Config;
import com.galvirex.utils.StringUtil;

/**
 * 相关配置
 */
public class PrefsHelper {
    /**
     * Name of the single preferences file behind every read and write in this class.
     */
    private static final String APPLICATION_PREFERENCES = "galvirex_prefs";

    /**
     * 用户登录态的Key
     */
    public static final String KEY_ACCESS_TOKEN = "key_access_token";
    /**
     * 当前用户id
     */
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_USER = "key_user";
    public static final String KEY_CLOUD_JOB_INFO = "key_cloud_job_info";
    /**
     * 当前用户
     */
    public static final String KEY_USER_V2 = "key_user_v2";
    /**
     * 应用内的配置文件
     */
    public static final String KEY_CONFIG = "key_config";
    /**
     * 当网络上的配置文件
     */
    public static final String KEY_CONFIG_NET = "key_config_net";
    /**
     * 当前设备id
     */
    public static final String KEY_DEVICE_ID = "key_device_id";
    //个人简简历
    public static final String KEY_SIMPLE_DATA = "key_simple_data";

    /**
     * 工作经历列表
     */
    public static final String key_WorkInfo_data = "key_WorkInfo_data";
    /**
     * 省份列表
     */
    public static final String key_province_data = "key_province_data";
    /**
     * 城市列表
     */
    public static final String key_city_data = "key_city_data";
    /**
     * 选择的工作经历列表
     */
    public static final String key_selsectInfos = "key_selsectInfos";

    /**
     * Key for user pk data; no method in this class reads or writes it.
     */
    public static final String key_user_pk = "key_user_pk";

    /**
     * 是否评论过
     */
    public static final String KEY_HAS_COMMENT_GALVIREX = "key_has_comment_galvirex";

    public static final String KEY_PROJECT_GUIDE = "KEY_PROJECT_GUIDE";

    /**
     *广告页时间
     */
    public static final String key_ad_time = "key_ad_time";
    public static final String key_ad_url = "key_ad_url";

    /**
     * 项目引导Id
     */
    public static final String KEY_PROJECT_GUIDE_ID = "KEY_PROJECT_GUIDE_ID";

    /**
     * 版本
     */
    public static final String version = "1";

    /**
     * 雇主日周月统计
     */
    public static final String KEY_HIRE_LOCATION = "KEY_HIRE_LOCATION";

    public static final String KEY_SIMPLE_DATA_industry = "KEY_SIMPLE_DATA_industry";

    /**
     * 开发证书类型
     */
    public static final String KEY_DEVELOPER_CERT_TYPES = "key_developer_cert_types";

    /**
     * Opened on first use and then reused. Only the first context passed to initPref determines
     * which preferences object is used.
     */
    private static SharedPreferences pref;
    /**
     * Shared by all writers and replaced by initEditor before every write.
     */
    private static SharedPreferences.Editor editor;

    /**
     * In-memory copy of the Config parsed from KEY_CONFIG. It stays null until the first getConfig
     * or saveConfig call.
     */
    private static Config sConfig;
    private static final Object LOCK_FOR_CONFIG = new Object();

    /**
     * Lazy initialisation; later calls skip the lookup and ignore their context argument.
     */
    private static void initPref(Context context) {
        if (pref == null) {
            pref = context.getSharedPreferences(APPLICATION_PREFERENCES, Context.MODE_PRIVATE);
        }
    }

    /**
     * 移除一个pref
     *
     * @param context
     * @param key
     */
    public static void removePref(Context context, String key) {
        // commit() blocks until the removal is written to disk.
        initEditor(context);
        editor.remove(key);
        editor.commit();
    }

    /**
     * Gets a new editor on each call, so a write never reuses changes left in an earlier editor.
     */
    private static void initEditor(Context context) {
        initPref(context);
        editor = pref.edit();
    }

    public static void savePref(Context context, String key, String value) {
        initEditor(context);
        editor.putString(key, value);
        editor.commit();
    }

    public static void savePref(Context context, String key, boolean value) {
        initEditor(context);
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void savePref(Context context, String key, int value) {
        initEditor(context);
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as an empty string instead of null.
     */
    public static String getStringPref(Context context, String key) {
        return getStringPref(context, key, "");
    }

    public static String getStringPref(Context context, String key, String def) {
        initPref(context);
        return pref.getString(key, def);
    }

    public static boolean getBooleanPref(Context context, String key, boolean def) {
        initPref(context);
        return pref.getBoolean(key, def);
    }

    public static int getIntPref(Context context, String key, int def) {
        initPref(context);
        return pref.getInt(key, def);
    }

    /**
     * The cached Config is returned without locking. On a miss, the JSON is parsed under the lock.
     * An empty or missing value gives a default new Config(), so this method never returns null
     * after the first load.
     */
    public static Config getConfig() {
        if (sConfig != null) {
            return sConfig;
        }

        synchronized (LOCK_FOR_CONFIG) {
            String configJson = getStringPref(MyApp.getApplication(), KEY_CONFIG);
            if (StringUtil.isEmpty(configJson)) {
                sConfig = new Config();
            } else {
                sConfig = new Gson().fromJson(configJson, Config.class);
            }
        }
        return sConfig;
    }

    /**
     * Passing null stores "" and clears the cache. The next getConfig then reads the empty string
     * and builds a default Config. Example: saveConfig(null) followed by getConfig() returns new
     * Config().
     */
    public static void saveConfig(Config config) {
        String configJson;
        if (config == null) {
            configJson = "";
        } else {
            configJson = new Gson().toJson(config);
        }
        // The cache and the stored JSON change together under the lock that getConfig also uses
        // when it loads.
        synchronized (LOCK_FOR_CONFIG) {
            sConfig = config;
            savePref(MyApp.getApplication(), KEY_CONFIG, configJson);
        }
    }

    /**
     * Key name for the time of the last visit to order settings; nothing in this class reads or
     * writes it.
     */
    public static final String KEY_LAST_ENTER_ORDER_SETTINGS_TIME = "lastEnterOrderSettingsTime";

    /**
     * Writes under the literal key "last_id", using the application context.
     */
    public static void saveLastId(String value) {
        savePref(MyApp.getApplication(), "last_id", value);
    }

    /**
     * Returns an empty string if no id has been saved under "last_id".
     */
    public static String getLastId(Context context) {
        initPref(context);
        String def = "";
        return pref.getString("last_id", def);
    }
}
