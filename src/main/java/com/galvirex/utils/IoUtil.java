package com.galvirex.utils;

import java.io.Closeable;

public class IoUtil {

    /**
     * Closes a cursor or stream; null and a failing close are ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
