// Stand-in for TakePhoto's CompressConfig (com.jph.takephoto:takephoto_library, not served): the largest
// file size (bytes) and longest side (pixels) a compressed image may have.
package org.devio.takephoto.compress;

public class CompressConfig {
    private final int mMaxSize;
    private final int mMaxPixel;

    private CompressConfig(int maxSize, int maxPixel) {
        mMaxSize = maxSize;
        mMaxPixel = maxPixel;
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public int getMaxPixel() {
        return mMaxPixel;
    }

    public static class Builder {
        private int mMaxSize = 100 * 1024;
        private int mMaxPixel = 1200;

        public Builder setMaxSize(int maxSize) {
            mMaxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            mMaxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(mMaxSize, mMaxPixel);
        }
    }
}
