package com.galvirex.utils;

import android.content.Context;
import android.widget.ImageView;

import com.galvirex.imageloader.ImageLoader;

import java.io.File;

public class CoolGlideUtil {

    public static void urlInto(Context context, String url, ImageView imageView) {
        urlInto(context, url, imageView, 0);
    }

    /**
     * Loads the URL into the view, showing the placeholder (0 for none) until it arrives and when
     * it fails.
     */
    public static void urlInto(Context context, String url, ImageView imageView, int placeholder) {
        ImageLoader.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void fileInto(Context context, File file, ImageView imageView) {
        ImageLoader.with(context).load(file).into(imageView);
    }
}
