/*
 * Starts either the camera or the album picker from onCreate, then turns the returned image into a
 * File. It posts that file twice on the default EventBus, as an EventMessage keyed by photoID and
 * as a PhotoEvent, and then finishes. The camera path may first go through the runtime permission
 * request. mCameraFile is the only state carried across recreation: a recreated instance skips
 * launching and just waits for onActivityResult.
 */
package com.galvirex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.caltabex.event.EventType;
import com.fast.library.tools.EventData;
import com.fast.library.tools.EventMessage;
import com.galvirex.utils.SystemAlbumPicker;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

/**
 * 拍照（"photoType" 273）或从相册选一张图（274），结果文件通过 EventBus 发出，并以 RESULT_OK 结束。
 * "photoID" 标明是哪一张图（如 "ID_FONT"、"ID_BACK"），订阅方用 isTakePhotoEvent / isPhotoTaken 判断。
 */
public class ActivityTakePhoto extends Activity {

    /**
     * Only this value is tested; a missing photoType also means camera, and any other value opens
     * the album.
     */
    private static final int TYPE_CAMERA = 273;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_PERMISSION_CAMERA = 3;

    private String mPhotoId;
    /**
     * Target file handed to the camera app; saved in onSaveInstanceState so the path survives if
     * the page is recreated while the camera is open.
     */
    private File mCameraFile;

    /**
     * 以 EventData 发出的照片，带上 photoID。
     */
    public static class PhotoEvent extends EventData<File> {
        public final String photoId;

        PhotoEvent(String photoId, File file) {
            this.photoId = photoId;
            this.data = file;
        }
    }

    public static boolean isTakePhotoEvent(EventData<File> event, String photoId) {
        // TextUtils.equals treats two nulls as equal, so a null photoID matches an event posted
        // without one.
        return event instanceof PhotoEvent && TextUtils.equals(((PhotoEvent) event).photoId, photoId);
    }

    public static boolean isPhotoTaken(EventMessage<File> event, String photoId) {
        return EventType.TAKE_PHOTO_PATH.equals(event.type) && TextUtils.equals(event.key, photoId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotoId = getIntent().getStringExtra("photoID");
        // A saved state means a camera or album request is already under way, so starting another
        // would open a second picker.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("camera_file");
            mCameraFile = path == null ? null : new File(path);
            return;
        }
        if (getIntent().getIntExtra("photoType", TYPE_CAMERA) == TYPE_CAMERA) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            }
        } else {
            SystemAlbumPicker.startImagePick(this, REQUEST_ALBUM);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraFile != null) {
            outState.putString("camera_file", mCameraFile.getAbsolutePath());
        }
    }

    private void takePicture() {
        // Photos go to the photo folder under the app cache, each named by the current time in
        // milliseconds.
        File dir = new File(getCacheDir(), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mCameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getUriForFile only works if a FileProvider with the authority packageName +
        // ".fileprovider" is declared and covers this cache folder.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            // 没有相机应用
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // An empty grantResults, which happens when the request is interrupted, counts as a
            // refusal and the page closes.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = null;
        if (resultCode == RESULT_OK) {
            // length() > 0 rejects a result where the camera reported success without writing the
            // file.
            if (requestCode == REQUEST_CAMERA && mCameraFile != null && mCameraFile.length() > 0) {
                file = mCameraFile;
            } else if (requestCode == REQUEST_ALBUM && data != null) {
                List<File> files = SystemAlbumPicker.copyResultToCache(this, data);
                // Only the first copied file is used.
                file = files.isEmpty() ? null : files.get(0);
            }
        }
        // When nothing was picked or the user cancelled, setResult is never called, so the caller
        // gets the default RESULT_CANCELED.
        if (file != null) {
            EventMessage<File> message = new EventMessage<>();
            message.type = EventType.TAKE_PHOTO_PATH;
            message.key = mPhotoId;
            message.data = file;
            EventBus.getDefault().post(message);
            EventBus.getDefault().post(new PhotoEvent(mPhotoId, file));
            setResult(RESULT_OK);
        }
        finish();
    }
}
