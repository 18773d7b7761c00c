// Stand-in for TakePhoto's TakePhoto interface (com.jph.takephoto:takephoto_library, not served): take a
// photo with the camera app or pick from the gallery, optionally compressed, with the result reported to
// a TakeResultListener. The host forwards onCreate, onSaveInstanceState and onActivityResult.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    /**
     * The camera app writes the photo to outPutUri, a file Uri.
     */
    void onPickFromCapture(Uri outPutUri);

    void onPickMultiple(int limit);

    void onPickFromGallery();

    /**
     * Results are compressed to the config's limits; showCompressDialog shows a wait dialog while
     * that runs.
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
