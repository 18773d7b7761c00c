package com.galvirex.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class MediaPathUtil {

    /**
     * A file path for the picked media: a content URI is copied into the cache first, a file URI
     * loses its scheme. Null when it cannot be read.
     */
    public static String resolveLocalMediaPath(Context context, LocalMedia media) {
        String path = media == null ? null : media.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("content://")) {
            File file = SystemAlbumPicker.copyToCache(context, Uri.parse(path));
            return file == null ? null : file.getAbsolutePath();
        }
        if (path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }

    /**
     * The app's own Pictures directory, where the camera writes its shots; internal storage when
     * there is no external storage.
     */
    public static File getPrivatePictureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
