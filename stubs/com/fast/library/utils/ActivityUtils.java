// Stand-in for the in-house com.fast.library framework (not served): ActivityUtils.start, the same as
// IntentUtils.startActivity.
package com.fast.library.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    public static void start(Context context, Intent intent) {
        IntentUtils.startActivity(context, intent);
    }
}
