/*
 * Resolves and creates on demand the folders that hold avatar images and cached images. Each
 * directory getter asks the application context for its external Pictures directory. If that is
 * unavailable, the avatar folder falls back to internal files storage and the cache folder falls
 * back to the internal cache directory. A fixed subfolder is then appended and created with
 * mkdirs. The shared external-storage paths are used only when MyApp.getApplication() returns
 * null. The instance and static wrapper methods simply delegate to these getters.
 */
package com.galvirex.helper;

import android.content.Context;
import android.os.Environment;

import com.galvirex.MyApp;

import java.io.File;

public class GalvirexFilePathHelper
{
    /**
     * Built once at class load from the public external storage root. It is read only by the
     * null-context fallback in getPrivateCacheImageDir.
     */
    public static String PATH_CACHE_IMAGE = Environment.getExternalStorageDirectory() + "/Galvirex/cache/image/";

    public static String PATH_AVATER = Environment.getExternalStorageDirectory() + "/Galvirex/avater/";


    public File getAvaterFile() {
        return getPrivateAvaterDir();
    }


    public static File getCacheImageFile() {
        return getPrivateCacheImageDir();
    }

    /**
     * Example: with external storage mounted, this returns <external files>/Pictures/avater. If
     * getExternalFilesDir returns null, it returns <internal files>/avater instead. The folder is
     * created if it does not exist yet.
     */
    public static File getPrivateAvaterDir() {
        Context application = MyApp.getApplication();
        if (application != null) {
            File file = application.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // getExternalFilesDir returns null when shared storage is not currently available.
            if (file == null) {
                file = application.getFilesDir();
            }
            file = new File(file, "avater");
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        }
        return makeFile(PATH_AVATER);
    }

    public static File getPrivateCacheImageDir() {
        Context application = MyApp.getApplication();
        if (application != null) {
            File file = application.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (file == null) {
                file = application.getCacheDir();
            }
            file = new File(file, "cache_image");
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        }
        return makeFile(PATH_CACHE_IMAGE);
    }

    /**
     * Creates the directory and any missing parents. The File is returned whether or not it
     * already existed.
     */
    private static File makeFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
