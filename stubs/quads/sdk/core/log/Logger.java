// Stand-in for the Quads splash SDK's Logger (quads.sdk.core, not served): writes to the Android log.
package quads.sdk.core.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "Quads";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
