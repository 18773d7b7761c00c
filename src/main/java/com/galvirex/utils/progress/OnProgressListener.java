/*
 * Callback that reports the bytes read against the total bytes for a URL, with a done flag and a
 * Glide exception.
 */
package com.galvirex.utils.progress;

import com.bumptech.glide.load.engine.GlideException;

public interface OnProgressListener {

    void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, GlideException exception);
}
