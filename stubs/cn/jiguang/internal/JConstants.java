// Stand-in for jcore's JConstants (cn.jiguang.sdk:jcore, not served): the app context and the two
// log switches read by the tree's jcore log helper cn.jiguang.w.c. The push stand-in sets the
// context when the app first asks for its registration id.
package cn.jiguang.internal;

import android.content.Context;

public class JConstants {

    public static boolean DEBUG_MODE = false;
    public static boolean CMD_TO_PRINT_ALL_LOG = false;

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
