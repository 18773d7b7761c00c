// Stand-in for UMeng social 4.x UMImage (not served; the share service cannot be reached here): the
// image of a share, from a URL, a drawable resource or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resourceId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
