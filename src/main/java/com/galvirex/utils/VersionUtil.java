/*
 * Turns dotted version names into integers that can be compared, with each of the first three
 * sections taking two decimal digits.
 */
package com.galvirex.utils;

import android.text.TextUtils;

public class VersionUtil {

    private static final int SECTION_COUNT = 3;

    /**
     * 比较版本号大小
     */
    public static int compareVersionName(String versionName1, String versionName2) {
        // The sign of the result gives the order: negative means the first version is lower, and
        // zero means the two are equal.
        return convertVersionName2VersionCode(versionName1) - convertVersionName2VersionCode(versionName2);
    }

    /**
     * 将版本号转化成可比较数字
     *
     * @param versionName 6.4.2
     * @return 60402
     */
    public static int convertVersionName2VersionCode(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return 0;
        }
        String[] versionNames = versionName.split("\\.");
        int sectionCount = Math.min(versionNames.length, SECTION_COUNT);

        int code = 0;
        for (int i = 0; i < sectionCount; i++) {
            // Example: "6.4.2" gives 6*10000 + 4*100 + 2 = 60402. A section that is not numeric
            // makes Integer.parseInt throw NumberFormatException.
            code = (int) (code + Integer.parseInt(versionNames[i]) * Math.pow(100, SECTION_COUNT - 1 - i));
        }

        return code;
    }
}
