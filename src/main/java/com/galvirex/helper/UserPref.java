/*
 * Keeps the logged-in user in a process-wide cache that is backed by JSON in preferences. The JSON
 * is loaded lazily on the first read, and every save writes through to it. Login state means a
 * stored user with a non-empty uid. logout clears the user, the token and the password md5, then
 * posts LOGGED_OUT. onLogin only posts LOGGED_IN, so the login flow must save everything before
 * calling it. update refetches the user asynchronously and writes it back only if someone is still
 * logged in when the reply arrives.
 */
package com.galvirex.helper;

import android.text.TextUtils;

import com.caltabex.event.EventType;
import com.fast.library.tools.EventCenter;
import com.google.gson.Gson;
import com.galvirex.MyApp;
import com.galvirex.modelv2.Config;
import com.galvirex.modelv2.Uid;
import com.galvirex.modelv2.User;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 当前登录用户。用户以 JSON 存在 PrefsHelper 的 KEY_USER_V2（"key_user_v2"）下，内存里另有一份缓存；
 * 没有存储的用户即未登录。登录凭据（密码 md5）在 PrefsHelper 的 Config 里，访问令牌在 KEY_ACCESS_TOKEN 下。
 */
public class UserPref {

    /**
     * Cached user, meaningful only once sLoaded is true; null then means logged out.
     */
    private static User sUser;
    /**
     * Set by the first read or by any save, so the stored JSON is parsed at most once and a save
     * makes the cache authoritative without a reread.
     */
    private static boolean sLoaded;

    /**
     * 未登录时返回 null。
     */
    public static synchronized User readUserInfo() {
        if (!sLoaded) {
            String json = PrefsHelper.getStringPref(MyApp.getApplication(), PrefsHelper.KEY_USER_V2);
            // An empty or missing value gives null, the logged-out state.
            sUser = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
            sLoaded = true;
        }
        return sUser;
    }

    /**
     * 保存用户；传 null 清除登录用户。
     */
    public static synchronized void saveUserInfo(User user) {
        sUser = user;
        sLoaded = true;
        // Null is stored as an empty string, which a later cold read turns back into null.
        PrefsHelper.savePref(MyApp.getApplication(), PrefsHelper.KEY_USER_V2, user == null ? "" : new Gson().toJson(user));
    }

    public static boolean isLogin() {
        User user = readUserInfo();
        return user != null && !TextUtils.isEmpty(user.getUid());
    }

    /**
     * 未登录时返回 null。
     */
    public static Uid readUid() {
        return isLogin() ? new Uid(readUserInfo().getUid()) : null;
    }

    /**
     * 已完成开发者签约
     */
    public static boolean hasSigned() {
        User user = readUserInfo();
        return user != null && user.hasSigned();
    }

    /**
     * 登录流程保存用户、密码和令牌之后调用：通知各页面已登录。
     */
    public static void onLogin() {
        // An empty string is sent as the uid when no one is logged in.
        EventBus.getDefault().post(new EventCenter<String>(EventType.LOGGED_IN, readUid() == null ? "" : readUid().getUid()));
    }

    /**
     * 退出登录：清除用户、密码和访问令牌，并通知各页面。
     */
    public static void logout() {
        saveUserInfo(null);
        PrefsHelper.removePref(MyApp.getApplication(), PrefsHelper.KEY_ACCESS_TOKEN);
        Config config = PrefsHelper.getConfig();
        config.setPassword_md5("");
        PrefsHelper.saveConfig(config);
        EventBus.getDefault().post(new EventCenter<String>(EventType.LOGGED_OUT, ""));
    }

    /**
     * 从服务器重新取当前用户并保存。
     */
    public static void update() {
        if (!isLogin()) {
            return;
        }
        ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> result, Response response) {
                super.success(result, response);
                // 期间已退出登录时不再写回
                if (result.getStatus() == 1 && result.getData() != null && isLogin()) {
                    saveUserInfo(result.getData());
                }
            }
        };
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(callback);
    }
}
