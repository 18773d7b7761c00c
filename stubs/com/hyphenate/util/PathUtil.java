// Stand-in for the Hyphenate chat SDK's PathUtil (not served): where chat images are saved.
package com.hyphenate.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return new File(Environment.getExternalStorageDirectory(), "hyphenate/image");
    }
}
