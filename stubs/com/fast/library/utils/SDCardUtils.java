// Stand-in for the in-house com.fast.library framework (not served): SDCardUtils, external storage
// path and free space.
package com.fast.library.utils;

import android.os.Environment;
import android.os.StatFs;

public class SDCardUtils {

    // Space a recording needs at least.
    private static final long MIN_AVAILABLE_BYTES = 10L * 1024 * 1024;

    public static String getExternalStorage() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean isHasMoreAvaliableSpace() {
        StatFs statFs = new StatFs(getExternalStorage());
        return statFs.getAvailableBytes() > MIN_AVAILABLE_BYTES;
    }
}
