/*
 * Maps route keys to activity classes and launches them: execute looks up host plus encoded path,
 * copies every query parameter into the intent as a string extra, then starts it. register is
 * package-private, so entries come from this package.
 */
package com.fendarel.activitycommand;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fast.library.utils.IntentUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityCommand {

    private static final Map<String, Class<?>> ACTIVITIES = new ConcurrentHashMap<>();

    static void register(String uri, Class<?> cls) {
        ActivityCommand.ACTIVITIES.put(uri, cls);
    }

    public static boolean execute(Context context, Uri uri) {
        Class cls = ACTIVITIES.get(uri.getHost() + uri.getEncodedPath());
        if (cls == null) {
            return false;
        }
        Intent intent = new Intent(context, cls);
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames != null) {
            for (String key : queryParameterNames) {
                // For a parameter that appears more than once, only its first value is copied.
                intent.putExtra(key, uri.getQueryParameter(key));
            }
        }
        IntentUtils.startActivity(context, intent);
        return true;
    }

}
