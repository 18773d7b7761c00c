// Stand-in for the Quads banner SDK's Logger (sdk.ad.core, not served): writes to the Android log.
package sdk.ad.core.log;

import android.util.Log;

public class Logger {

    public static final String TAG = "Quads";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
