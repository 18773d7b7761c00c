// Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush, not served; the push service cannot be
// reached here). The registration id is made on this device at init or the first time it is asked
// for, kept in the app's preferences, and handed to the app's JPushMessageReceiver as onRegister.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import cn.jiguang.internal.JConstants;
import cn.jpush.android.service.PushDispatcher;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static synchronized String getRegistrationID(Context context) {
        Context appContext = context.getApplicationContext();
        JConstants.setAppContext(appContext);
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String registrationId = prefs.getString(KEY_REGISTRATION_ID, null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
            PushDispatcher.deliverRegistration(appContext, registrationId);
        }
        return registrationId;
    }

    /**
     * The launcher badge is drawn by the phone maker's launcher, which the host here does not have.
     */
    public static void setBadgeNumber(Context context, int number) {
    }
}
