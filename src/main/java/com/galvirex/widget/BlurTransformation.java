/*
 * Glide BitmapTransformation that blurs images with RenderScript's intrinsic blur. One
 * RenderScript context is created in the constructor and reused for every transform. Each
 * transform copies the source into a mutable ARGB_8888 bitmap and wraps it in an input Allocation.
 * It blurs into an output Allocation of the same Type, then copies the result back into that copy.
 */
package com.galvirex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private RenderScript rs;
    private int radius;

    /**
     *
     * @param context
     * @param radius 模糊计算时半径的大小 设置为0 -25
     */
    public BlurTransformation(Context context,int radius) {
        // RenderScript.create allocates a native context that every later transform call uses.
        this.rs = RenderScript.create(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // bitmap 拷贝 渲染
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        // 分配内存 Allocation 是android的对象
        Allocation inAllocation = Allocation.createFromBitmap(rs, blurredBitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED);
        // The output allocation takes the input's Type so size and element format match; the blur
        // writes to a separate buffer rather than in place.
        Allocation outAllocation = Allocation.createTyped(rs, inAllocation.getType());
        // Element.U8_4 is four unsigned bytes per pixel, matching the ARGB_8888 copy made above.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 设置输入分配
        blurScript.setInput(inAllocation);
        // ScriptIntrinsicBlur accepts radius values greater than 0 and at most 25.
        blurScript.setRadius(radius);
        blurScript.forEach(outAllocation);
        // The blurred pixels overwrite the copy, so toTransform is left unchanged and the result
        // keeps the source's dimensions.
        outAllocation.copyTo(blurredBitmap);

        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key is a constant string encoded with the platform default charset.
        messageDigest.update("blur transformation".getBytes());
    }
}
