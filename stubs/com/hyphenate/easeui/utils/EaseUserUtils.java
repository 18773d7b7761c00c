// Stand-in for EaseUI's EaseUserUtils (the Hyphenate UI kit, not served): user lookups. The app sets
// no user-profile provider, so there is no profile to hand out; the service account is the chat id
// of uid 10000.
package com.hyphenate.easeui.utils;

public class EaseUserUtils {

    private static final String SERVICE_ACCOUNT = "galvirex_10000";

    public static boolean isGalvirexServiceAccount(String username) {
        return SERVICE_ACCOUNT.equals(username);
    }

    public static Object getUserInfo(String username) {
        return null;
    }
}
