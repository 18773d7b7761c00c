// Stand-in for the in-house com.cjoe library (not served): PermissionUtils.runWithCameraPermission
// runs the action once the camera permission is granted (see IntentUtil.takePicture).
package com.cjoe.utils;

import androidx.fragment.app.FragmentActivity;

public class PermissionUtils {

    public static void runWithCameraPermission(FragmentActivity activity, Runnable action) {
        IntentUtil.takePicture(activity, action);
    }
}
