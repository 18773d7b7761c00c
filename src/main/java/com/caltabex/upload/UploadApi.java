/*
 * Passes uploads and file listings to DataCenter with UploadFile as the parsed type, so callbacks
 * receive UploadFile objects taken from the reply's data.
 */
package com.caltabex.upload;

import com.caltabex.http.DataCenter;
import com.caltabex.model.UploadFile;
import com.caltabex.request.NewUploadImgRequest;

/**
 * Uploads the user's files into a group and lists them.
 */
public class UploadApi {

    public static void upload(NewUploadImgRequest request, UploadCallback<UploadFile> callback) {
        DataCenter.upload(request, UploadFile.class, callback);
    }

    public static void loadFiles(NewUploadImgRequest request, ListUploadCallback<UploadFile> callback) {
        DataCenter.loadFiles(request, UploadFile.class, callback);
    }
}
