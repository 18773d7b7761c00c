/*
 * Wraps Glide in a fluent builder that adds HTTP headers to remote image requests. A loader comes
 * from with(Context) or with(Fragment), and option setters fill one RequestOptions. load builds
 * the request, and into applies the options and shows the image, so load must run before into.
 * init fills a static header map that every later loader reads. If Glide.with throws, the manager
 * and options stay null and the chained calls do nothing.
 */
package com.galvirex.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoader {

    /**
     * These process-wide headers come from init and are read by every later load call.
     */
    private static final Map<String, String> HEADERS = new ConcurrentHashMap<>();

    /**
     * These headers belong to this loader only. They win on a key clash because load copies
     * HEADERS first and then puts these.
     */
    private final Map<String, String> mHeaders = new HashMap<>();
    private RequestManager mRequestManager;
    private RequestOptions mRequestOptions;
    private RequestBuilder mRequestBuilder;

    private ImageLoader(Context context) {
        try {
            mRequestManager = Glide.with(context);
            mRequestOptions = new RequestOptions();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private ImageLoader(Fragment fragment) {
        try {
            mRequestManager = Glide.with(fragment);
            mRequestOptions = new RequestOptions();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public ImageLoader header(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    public ImageLoader load(Object url) {
        if (mRequestManager == null) {
            return this;
        }
        // For example, HEADERS {A:1, B:1} and mHeaders {A:2} merge to {A:2, B:1}.
        Map<String, String> headers = new HashMap<>(HEADERS);
        headers.putAll(mHeaders);
        // The prefix check matches both http and https. Any other model, such as a resource id,
        // file or Uri, goes to Glide unchanged and gets no headers.
        if (url instanceof String && url.toString().startsWith("http")) {
            String httpUrl = url.toString();
            GlideUrl glideUrl;
            // With no headers at all, the URL is wrapped without a LazyHeaders object.
            if (headers.isEmpty()) {
                glideUrl = new GlideUrl(httpUrl);
            } else {
                LazyHeaders.Builder builder = new LazyHeaders.Builder();
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.setHeader(entry.getKey(), entry.getValue());
                }
                glideUrl = new GlideUrl(httpUrl, builder.build());
            }
            mRequestBuilder = mRequestManager.load(glideUrl);
        } else {
            mRequestBuilder = mRequestManager.load(url);
        }
        return this;
    }

    public ImageLoader diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        if (mRequestOptions != null) {
            mRequestOptions.diskCacheStrategy(cacheStrategy);
        }
        return this;
    }

    public ImageLoader asBitmap() {
        if (mRequestManager != null) {
            mRequestManager.asBitmap();
        }
        return this;
    }

    public ImageLoader placeholder(@DrawableRes int resourceId) {
        if (mRequestOptions != null) {
            // A zero id means no drawable, so it is skipped and Glide's default stays in place.
            if (resourceId != 0) {
                mRequestOptions.placeholder(resourceId);
            }
        }
        return this;
    }

    public ImageLoader error(@DrawableRes int errorId) {
        if (mRequestOptions != null) {
            if (errorId != 0) {
                mRequestOptions.error(errorId);
            }
        }
        return this;
    }

    public ImageLoader transform(Transformation<Bitmap> transformation) {
        if (mRequestOptions != null) {
            // The transformations run in order: CenterInside scales the bitmap first, and the
            // custom transformation then works on the result.
            mRequestOptions.transform(new CenterInside(), transformation);
        }
        return this;
    }

    public ImageLoader transformCenterCrop(Transformation<Bitmap> transformation) {
        if (mRequestOptions != null) {
            // This works like transform, but CenterCrop fills the target before the custom
            // transformation runs.
            mRequestOptions.transform(new CenterCrop(), transformation);
        }
        return this;
    }

    public ImageLoader centerCrop() {
        if (mRequestOptions != null) {
            mRequestOptions.centerCrop();
        }
        return this;
    }

    public ImageLoader crossFade() {
        return this;
    }

    public ImageLoader skipMemoryCache(boolean skip) {
        if (mRequestOptions != null) {
            mRequestOptions.skipMemoryCache(skip);
        }
        return this;
    }

    public ImageLoader thumbnail(float id) {
        return this;
    }

    /**
     * Options set after load still take effect, because they are only applied here. Nothing
     * happens when Glide setup failed or the view is null.
     */
    public void into(ImageView imageView) {
        if (mRequestOptions != null) {
            if (imageView != null) {
                mRequestBuilder.apply(mRequestOptions).into(imageView);
            }
        }
    }

    public ImageLoader fitCenter() {
        if (mRequestOptions != null) {
            mRequestOptions.fitCenter();
        }
        return this;
    }


    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    /**
     * This adds to the global headers and never clears them. A null map is ignored, and a repeated
     * key replaces its earlier value.
     */
    public static void init(Map<String, String> headers) {
        if (headers != null) {
            HEADERS.putAll(headers);
        }
    }

}
