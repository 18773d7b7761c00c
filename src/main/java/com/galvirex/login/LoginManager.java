/*
 * Signs a user in by phone and password through three chained asynchronous requests: first the
 * login call, then a user-info fetch, then an access-token fetch. Each step starts only from the
 * success callback of the step before it, and only when the server status is 1. Any other status,
 * or a transport failure, ends the chain through Listener.onError. Along the way the chain writes
 * the access token, a double MD5 of the password, the user record and the phone number into stored
 * preferences.
 */
package com.galvirex.login;

import android.text.TextUtils;

import com.account.request.LoginRequest;
import com.galvirex.MyApp;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.AccessToken;
import com.galvirex.modelv2.Config;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.UserBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.utils.StringUtil;

import java.util.LinkedHashMap;

import retrofit2.Response;

public final class LoginManager {

    /**
     * Result callback for loginByPhone. onError receives the server status and its info message,
     * or Integer.MAX_VALUE and the exception's localized message when the request itself failed.
     */
    public interface Listener {
        void onSuccess(User user, int status);

        void onError(int code, String msg);
    }

    /**
     * Returns at once; the listener is called later from the Retrofit callbacks. The captcha is
     * attached as given. Later steps reuse phone as the saved user id and pwd as the input to the
     * hash.
     */
    public void loginByPhone(final String phone, final String pwd, String captcha, final Listener listener) {
        final LoginRequest request = new LoginRequest(phone, pwd);
        request.setCaptcha(captcha);
        final ApiV2.BaseCallback loginCallBack = new ApiV2.BaseCallback<BaseResulty<LinkedHashMap>>() {
            @Override
            public void success(BaseResulty<LinkedHashMap> resulty, Response response) {
                super.success(resulty, response);
                // Status 1 is the only value treated as success. getUserInfo is reached only from
                // here, so the status it forwards to onSuccess is always 1.
                if (resulty.getStatus() == 1) {
                    String pwd_md5;
                    // The hash is MD5(MD5(pwd) + fixed suffix). The same value is sent as
                    // x_password in the user-info request and stored in Config after that request
                    // succeeds.
                    pwd_md5 = StringUtil.getMD5(StringUtil.getMD5(pwd) + "PASSWORD_SALT_PLACEHOLDER");
                    UserBody userBody = new UserBody();
                    // Values are read from the data map by key and cast. A missing uid gives null,
                    // which the isEmpty check in getUserInfo then skips.
                    userBody.uid = (String) resulty.getData().get("uid");
                    userBody.pass = pwd_md5;
                    String access_token = (String) resulty.getData().get("access_token");
                    // Stores the token from the login response before the next request runs; the
                    // third step later overwrites this same key with the token it receives.
                    PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", access_token);
                    getUserInfo(phone, userBody, resulty.getStatus(), listener);
                } else {
                    listener.onError(resulty.getStatus(), resulty.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A transport failure has no server status, so Integer.MAX_VALUE marks it for the
                // listener.
                listener.onError(Integer.MAX_VALUE, retrofitError.getLocalizedMessage());
            }
        };
        ApiV2.getService().login(request.getMap()).enqueue(loginCallBack);
    }


    /**
     * Fetches the profile using x_uid and x_password, stores it, then requests an access token.
     * The listener gets onSuccess with the fetched user only when this request and the token
     * request both return status 1.
     */
    private void getUserInfo(final String username, final UserBody userBody, final int status, final Listener listener) {
        UserRequest userRequest = new UserRequest();
        // A field is copied only when non-empty, so an empty uid or hash leaves that request field
        // at the UserRequest default.
        if (!TextUtils.isEmpty(userBody.uid)) {
            userRequest.x_uid = userBody.uid;
        }
        if (!TextUtils.isEmpty(userBody.pass)) {
            userRequest.x_password = userBody.pass;
        }
        ApiV2.BaseCallback requestUserInfoCallBack = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> resulty, Response response) {
                super.success(resulty, response);
                if (resulty.getStatus() == 1) {
                    User user = resulty.getData();
                    // Config is read, changed and saved back so its other stored settings are
                    // kept. The username saved under key_user_id is the phone number passed to
                    // loginByPhone.
                    Config config = PrefsHelper.getConfig();
                    config.setPassword_md5(userBody.pass);
                    PrefsHelper.saveConfig(config);
                    UserPref.saveUserInfo(user);
                    PrefsHelper.savePref(MyApp.getApplication(), "key_user_id", username);

                    ApiV2.BaseCallback requestAccessTokenCallBack = new ApiV2.BaseCallback<BaseResulty<AccessToken>>() {
                        @Override
                        public void success(BaseResulty<AccessToken> resulty, Response response) {
                            super.success(resulty, response);
                            if (resulty.getStatus() == 1) {
                                //保存access_token
                                PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", resulty.getData().getAccess_token());
                                listener.onSuccess(user, status);
                            } else {
                                listener.onError(resulty.getStatus(), resulty.getInfo());
                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            super.failure(retrofitError);
                            listener.onError(Integer.MAX_VALUE, retrofitError.getLocalizedMessage());
                        }
                    };
                    // The token request uses the map of a fresh UserRequest, so it carries none of
                    // the x_uid or x_password set on userRequest above.
                    ApiV2.getService().auth_access_token(new UserRequest().getMap()).enqueue(requestAccessTokenCallBack);
                } else {
                    listener.onError(resulty.getStatus(), resulty.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                listener.onError(Integer.MAX_VALUE, retrofitError.getLocalizedMessage());
            }
        };
        ApiV2.getService().user_get_info(userRequest.getMap()).enqueue(requestUserInfoCallBack);
    }

    public void onLoginSuccess() {

    }

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }
}
