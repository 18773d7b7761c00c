// Stand-in for PictureSelector's LocalMedia (io.github.lucksiege:pictureselector v3, not served): one
// picked or captured image file.
package com.luck.picture.lib.entity;

import java.io.File;

public class LocalMedia {
    private String mPath;

    public LocalMedia(String path) {
        mPath = path;
    }

    /**
     * The absolute path of the image file (after a crop, of the cropped file).
     */
    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getFileName() {
        return new File(mPath).getName();
    }
}
