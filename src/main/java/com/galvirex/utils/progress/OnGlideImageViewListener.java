/*
 * Callback for image loading that reports a percentage, a done flag and a Glide exception.
 */
package com.galvirex.utils.progress;

import com.bumptech.glide.load.engine.GlideException;

public interface OnGlideImageViewListener {

    void onProgress(int percent, boolean isDone, GlideException exception);
}
