// Stand-in for the in-house com.cjoe library (not served): IntentUtil starts activities, opens the
// app's system settings page, installs a downloaded apk through the app's FileProvider
// "<package>.fileprovider", and runs a camera action once the camera permission is granted.
package com.cjoe.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fast.library.utils.IntentUtils;

import java.io.File;

public class IntentUtil {

    private static final String CAMERA_DENIED = "没有使用相机的权限，请在权限管理中开启";

    public static void startActivity(Context context, Intent intent) {
        IntentUtils.startActivity(context, intent);
    }

    public static Intent getAppDetailsSettingsIntent(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
    }

    // false when the file is missing or no installer takes it.
    public static boolean installApk(Activity activity, File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return false;
        }
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            return true;
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            return false;
        }
    }

    public static void takePicture(FragmentActivity activity, Runnable action) {
        PermissionUtil.requestPermission(activity, action, IntentUtil::cameraDenied, new CameraItem());
    }

    public static void takePicture(Fragment fragment, Runnable action) {
        PermissionUtil.requestPermission(fragment, action, IntentUtil::cameraDenied, new CameraItem());
    }

    private static void cameraDenied() {
        ToastHelper.toast(CAMERA_DENIED);
    }

    private static class CameraItem extends PermissionItem {
        CameraItem() {
            super(Manifest.permission.CAMERA);
        }
    }
}
