// Stand-in for the Quads ad SDK's Logger (adsdk.core, not served): writes to the Android log.
package adsdk.core.internal.log;

import android.util.Log;

public class Logger {

    public static String tag = "Quads";
    public static boolean debug = false;

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
