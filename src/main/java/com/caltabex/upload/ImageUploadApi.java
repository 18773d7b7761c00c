package com.caltabex.upload;

import com.caltabex.bean.ImageInfo;
import com.caltabex.http.DataCenter;
import com.caltabex.request.NewUploadImgRequest;

/**
 * Uploads the user's images into a group and lists them; results are ImageInfo.
 */
public class ImageUploadApi {

    public static void upload(NewUploadImgRequest request, UploadCallback callback) {
        DataCenter.upload(request, ImageInfo.class, callback);
    }

    public static void getImages(NewUploadImgRequest request, ImageListCallback<ImageInfo> callback) {
        DataCenter.loadFiles(request, ImageInfo.class, callback);
    }
}
