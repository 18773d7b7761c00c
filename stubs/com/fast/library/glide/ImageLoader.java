// Stand-in for the in-house com.fast.library framework (not served): ImageLoader loads images into
// views with Glide.
package com.fast.library.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageLoader {

    public static void loadUrl(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadWithPlaceholder(ImageView imageView, String url, int placeholderRes, int errorRes) {
        Glide.with(imageView).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    public static void loadFile(ImageView imageView, File file) {
        Glide.with(imageView).load(file).into(imageView);
    }
}
