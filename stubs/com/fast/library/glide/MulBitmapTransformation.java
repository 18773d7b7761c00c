// Stand-in for the in-house com.fast.library framework (not served): MulBitmapTransformation, a Glide
// transformation that rounds the corners of the bitmap by the radius set with setRadius (pixels).
// The second constructor argument of the library is not needed here: all four corners are rounded.
package com.fast.library.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MulBitmapTransformation extends BitmapTransformation {

    private static final String ID = "com.fast.library.glide.MulBitmapTransformation";

    private int mRadius;

    public MulBitmapTransformation(Context context, int type) {
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (mRadius <= 0) {
            return toTransform;
        }
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MulBitmapTransformation && ((MulBitmapTransformation) other).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
