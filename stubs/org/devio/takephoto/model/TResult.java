// Stand-in for TakePhoto's TResult (com.jph.takephoto:takephoto_library, not served): the images of one
// take or pick.
package org.devio.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> mImages;

    public TResult(ArrayList<TImage> images) {
        mImages = images;
    }

    public ArrayList<TImage> getImages() {
        return mImages;
    }
}
