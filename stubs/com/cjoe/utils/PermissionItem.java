// Stand-in for the in-house com.cjoe library (not served): PermissionItem, a group of runtime
// permissions asked for together by PermissionUtil. Storage is READ/WRITE_EXTERNAL_STORAGE before
// Android 13 and READ_MEDIA_IMAGES from Android 13 on.
package com.cjoe.utils;

import android.Manifest;
import android.os.Build;

/**
 * with puts CAMERA ahead of the storage group, so Camera_Storage asks for two permissions from
 * Android 13 on and three before it.
 */
public abstract class PermissionItem {

    final String[] permissions;

    PermissionItem(String... permissions) {
        this.permissions = permissions;
    }

    static String[] storage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static class Storage extends PermissionItem {
        public Storage() {
            super(storage());
        }
    }

    public static class Camera_Storage extends PermissionItem {
        public Camera_Storage() {
            super(with(Manifest.permission.CAMERA, storage()));
        }
    }

    public static class Location extends PermissionItem {
        public Location() {
            super(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    public static class PhoneState extends PermissionItem {
        public PhoneState() {
            super(Manifest.permission.READ_PHONE_STATE);
        }
    }

    private static String[] with(String first, String[] rest) {
        String[] all = new String[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }
}
