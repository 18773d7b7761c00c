package com.galvirex.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    public static File saveBitmap(Bitmap bitmap, String dir, String fileName) {
        return saveBitmap(bitmap, dir, fileName, 100);
    }

    /**
     * Writes the bitmap as dir/fileName, PNG when the name ends in ".png", else JPEG at the given
     * quality. Returns null when it cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap, String dir, String fileName, int quality) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
