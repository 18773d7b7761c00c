package com.caltabex.upload;

/**
 * Result of listing the uploaded images of a group.
 */
public abstract class ImageListCallback<T> extends ListUploadCallback<T> {
}
