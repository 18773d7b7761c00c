/*
 * An attachment that is either a local file (localFilePath) or a server-side file (file name,
 * size, URL, short path) that Gson fills through the serialized names. setFileUploadResult copies
 * an upload response into the remote fields, and hasUploaded reports whether either remote
 * location is set. It also acts as a drag-list data item and converts to a FileEntity for other
 * code.
 */
package com.galvirex.attachment;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.gson.annotations.SerializedName;
import com.galvirex.cloud.entity.FileEntity;
import com.galvirex.drag.AbstractDataProvider;
import com.galvirex.net.result.FileUploadResult;

import java.io.Serializable;

public class Attachment implements Serializable, AbstractDataProvider.Data {

    /**
     * Values for type. AttachmentAdapter shows a generic file icon for TYPE_FILE and loads every
     * other type as an image.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_FILE = 2;

    // 远程文件
    @SerializedName("file_name")
    public String fileName;
    @SerializedName("file_size")
    public long fileSize;
    @SerializedName("fileUrl")
    public String remoteUrl;
    @SerializedName("path")
    public String shortPath;

    @SerializedName("type")
    public int type;

    // 本地文件
    public String localFilePath;

    /**
     * Only changed through setUploading; nothing in this class sets it.
     */
    private boolean mIsUploading;

    public FileEntity newFileEntity() {
        FileEntity entity = new FileEntity();
        entity.setPath(shortPath);
        entity.setFile_name(fileName);
        entity.setFile_size(fileSize);
        return entity;
    }

    public boolean hasUploaded() {
        // A non-empty absolute URL or a non-empty short path is enough to count as uploaded.
        return !TextUtils.isEmpty(remoteUrl) || !TextUtils.isEmpty(shortPath);
    }

    public void setFileUploadResult(FileUploadResult result) {
        // The short path comes from file_url and the absolute URL from file_url_abs.
        shortPath = result.getFile_url();
        fileName = result.getFile_name();
        fileSize = result.getFile_size();
        remoteUrl = result.getFile_url_abs();
    }

    public String getMimeType() {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        // Takes the text after the last dot, so "a.tar.gz" gives "gz". A name without a dot gives
        // null.
        int i = fileName.lastIndexOf(".");
        return i >= 0
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(i + 1))
                : null;
    }

    public boolean isImage() {
        // A case-insensitive suffix match on jpg, jpeg or png; a null name counts as not an image.
        String fileName = this.fileName == null ? "" : this.fileName.toLowerCase();
        return fileName.endsWith("jpg") || fileName.endsWith("jpeg") || fileName.endsWith("png");
    }

    @Override
    public long getId() {
        // Attachment does not override hashCode, so the id is tied to this object instance, not to
        // the file it describes.
        return hashCode();
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public boolean isUploading() {
        return mIsUploading;
    }

    public void setUploading(boolean uploading) {
        mIsUploading = uploading;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public int getType() {
        return type;
    }
}
