/*
 * Base for URI commands: each holds a host and a path, getUri joins them into the lookup key, and
 * subclasses decide what execute does and whether it succeeds.
 */
package com.fendarel;

import android.content.Context;
import android.net.Uri;

public abstract class Command {

    private final String mHost;

    private final String mPath;

    public Command(String host, String path) {
        mHost = host;
        mPath = path;
    }

    public String getUri() {
        return mHost + mPath;
    }

    public abstract boolean execute(Context context, Uri uri);

    public String getHost() {
        return mHost;
    }

    public String getPath() {
        return mPath;
    }

}
