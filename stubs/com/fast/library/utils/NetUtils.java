// Stand-in for the in-house com.fast.library framework (not served): NetUtils asks the system's
// ConnectivityManager whether a network is connected.
package com.fast.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fast.library.FastFrame;

public class NetUtils {

    public static boolean isNetConnected() {
        ConnectivityManager manager = (ConnectivityManager) FastFrame.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
