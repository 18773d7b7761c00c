// Stand-in for the Quads ad SDK's PrefsHelper (adsdk.core, not served): the SDK's own preferences,
// opened by QuadsSDKManager.init.
package adsdk.core.internal.prefs;

import android.content.SharedPreferences;

public class PrefsHelper {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public static void put(String key, String value) {
        if (editor != null) {
            editor.putString(key, value).apply();
        }
    }

    public static String getString(String key) {
        return prefs == null ? "" : prefs.getString(key, "");
    }
}
