package com.belveren.pushlibrary.component.face;

import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * Chat text and image helpers. The tree ships no face (emoji) images, so face codes such as "[微笑]" stay
 * as they are written.
 */
public class FaceManager {

    /**
     * Sets text on textView as spannable text, so link spans (e.g. from the view's autoLink) can be read
     * and replaced afterwards. typing tells whether the text is being edited; it changes nothing while
     * there are no face images.
     */
    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        textView.setText(new SpannableStringBuilder(text), TextView.BufferType.SPANNABLE);
    }

    /**
     * The largest power-of-two sample size that still decodes the image at least reqWidth by reqHeight,
     * from bounds read with inJustDecodeBounds. For example 3200 x 2400 with 800 x 800 gives 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
