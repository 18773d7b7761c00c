package com.caltabex.photo;

import android.app.Activity;
import android.content.Intent;

import com.galvirex.activity.ActivityTakePhoto;

/**
 * Opens the photo screen; the picture comes back as an event tagged with photoId.
 */
public class PhotoPicker {

    /**
     * @param photoType 273 takes a photo with the camera, 274 picks one from the album
     * @param photoId   tag of the event that brings the picture back
     * @param needCrop  lets the user crop the picture first
     */
    public static void start(Activity activity, int photoType, String photoId, boolean needCrop) {
        Intent intent = new Intent(activity, ActivityTakePhoto.class);
        intent.putExtra("photoType", photoType);
        intent.putExtra("photoID", photoId);
        intent.putExtra("needCrop", needCrop);
        activity.startActivity(intent);
    }
}
