package com.galvirex.utils;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.galvirex.imageloader.ImageLoader;

/**
 * Loads pictures into one view: round (circle), with round corners (5dp), or plain. The int after
 * the model is the placeholder, also shown on failure; 0 means none.
 */
public class GlideImageLoader {

    private static final int CORNER_RADIUS_DP = 5;

    private final ImageView mImageView;

    private GlideImageLoader(ImageView imageView) {
        mImageView = imageView;
    }

    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    public void loadImage(Object model, int placeholder) {
        loader(model, placeholder).centerCrop().into(mImageView);
    }

    public void loadCircleImage(Object model) {
        loadCircleImage(model, 0);
    }

    public void loadCircleImage(Object model, int placeholder) {
        loader(model, placeholder).transformCenterCrop(new CircleCrop()).into(mImageView);
    }

    public void loadRoundImage(Object model, int placeholder) {
        loader(model, placeholder).transformCenterCrop(roundedCorners()).into(mImageView);
    }

    /**
     * As loadRoundImage, but the downloaded original is kept in the disk cache too.
     */
    public void loadRoundImageCache(Object model, int placeholder) {
        loader(model, placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).transformCenterCrop(roundedCorners()).into(mImageView);
    }

    public void loadLocalImage(int resId, int placeholder) {
        loader(resId, placeholder).into(mImageView);
    }

    private ImageLoader loader(Object model, int placeholder) {
        return ImageLoader.with(mImageView.getContext()).load(model).placeholder(placeholder).error(placeholder);
    }

    private RoundedCorners roundedCorners() {
        return new RoundedCorners(DisplayUtil.dip2px(mImageView.getContext(), CORNER_RADIUS_DP));
    }
}
