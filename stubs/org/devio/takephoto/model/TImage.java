// Stand-in for TakePhoto's TImage (com.jph.takephoto:takephoto_library, not served): one result image.
package org.devio.takephoto.model;

public class TImage {
    private final String mCompressPath;

    public TImage(String compressPath) {
        mCompressPath = compressPath;
    }

    /**
     * The image file to use: compressed when compression is on, else the taken or picked file.
     */
    public String getCompressPath() {
        return mCompressPath;
    }
}
