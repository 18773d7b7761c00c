// Stand-in for TakePhoto's TakePhotoOptions (com.jph.takephoto:takephoto_library, not served): whether a
// taken or picked photo is turned upright from its EXIF orientation.
package org.devio.takephoto.model;

public class TakePhotoOptions {
    private final boolean mCorrectImage;

    private TakePhotoOptions(boolean correctImage) {
        mCorrectImage = correctImage;
    }

    public boolean isCorrectImage() {
        return mCorrectImage;
    }

    public static class Builder {
        private boolean mCorrectImage;

        public Builder setCorrectImage(boolean correctImage) {
            mCorrectImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions(mCorrectImage);
        }
    }
}
