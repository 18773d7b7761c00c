/*
 * Runs the same dialog, camera or album, then crop flow as CoolImageProcess, for an
 * AppCompatActivity, but it passes content Uris from FileProvider with the authority
 * "com.galvirex.fileprovider" instead of file Uris. The camera is granted write permission on its
 * output Uri and the crop activity is granted read permission on its input. The crop has a fixed
 * 300:186 shape. The host must still forward onActivityResult: camera and album codes go to
 * activityResult(int, int, Intent), the crop code to activityResult(Intent). getBitmap also loads
 * the full picked image without cropping.
 */
package com.galvirex.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.galvirex.R;
import com.galvirex.dialog.ListDialogData;
import com.galvirex.dialog.ListDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ImageFileProcess {

    public static final int intent_request_code_camera = 1;
    public static final int intent_request_code_album = 2;
    public static final int intent_request_code_tallor = 3;

    public static final String AVATAR_NAME = "acatar.jpg";
    private AppCompatActivity mActivity;
    private ListDialogFragment listDialogFragment;
    /**
     * The crop is 300 by 186 pixels. These values are also sent as aspectX and aspectY, so the
     * crop frame keeps a ratio of about 1.61 to 1.
     */
    private int outputX = 300;
    private int outputY = 186;

    public ImageFileProcess(AppCompatActivity activity) {
        mActivity = activity;
    }

    public void showSelectDialog() {
        ListDialogData data = new ListDialogData();
        List<String> menu = Arrays.asList(mActivity.getResources().getStringArray(R.array.menu_icon_array));
        data.setmItems(menu.toArray(new String[menu.size()]));
        // Position 0 opens the camera and 1 opens the album; other positions do nothing and leave
        // the dialog open.
        data.setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(final int position) {

                switch (position) {
                    case 0:
                        CameraSelect();
                        dismissDialog();
                        break;
                    case 1:
                        AlbumsSelect();
                        dismissDialog();
                        break;
                }
            }
        });
        listDialogFragment = new ListDialogFragment();
        listDialogFragment.setmDialogData(data);
        listDialogFragment.show(mActivity.getSupportFragmentManager(), "ImageProcess");


    }

    public void dismissDialog() {
        if (listDialogFragment != null) {
            listDialogFragment.dismiss();
        }
    }

    private void CameraSelect() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File picFile = new File(new GalvirexFilePathHelper().getAvaterFile()
                + AVATAR_NAME);
        try {
            picFile.createNewFile();
            if (picFile != null) {
                // The file must lie under a path that the provider declares for this authority, or
                // getUriForFile throws IllegalArgumentException, which the IOException catch below
                // does not handle.
                Uri uri = FileProvider.getUriForFile(mActivity, "com.galvirex.fileprovider", picFile);
                // Without this flag the camera app could not write to the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                mActivity.startActivityForResult(intent, intent_request_code_camera);
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.showToash("打开失败");
        }
    }

    private void AlbumsSelect() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, intent_request_code_album);
    }

    //裁切图片
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop activity needs read access to the content Uri, whether it comes from the
        // FileProvider or from the gallery.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // The cropped bitmap comes back in the result extras under "data", which is read by
        // activityResult(Intent).
        intent.putExtra("return-data", true);
        mActivity.startActivityForResult(intent, intent_request_code_tallor);
    }

    //获取原图
    public void activityResult(int requestCode, int resultCode,
                               Intent data) {

        switch (requestCode) {

            case intent_request_code_camera:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    // The camera's result Intent is ignored; the image is read from the same path
                    // built in CameraSelect, wrapped again through the same FileProvider
                    // authority.
                    File tempFile = new File(new File(new GalvirexFilePathHelper().getAvaterFile()
                            + AVATAR_NAME).getPath());
                    startPhotoZoom(FileProvider.getUriForFile(mActivity, "com.galvirex.fileprovider", tempFile));
                }
                break;
            case intent_request_code_album:
                // A cancelled pick gives null data or a null Uri and no crop starts; resultCode is
                // not checked for this code.
                if (data != null && data.getData() != null) {
                    startPhotoZoom(data.getData());
                }
                break;
        }
    }

    //获取裁切后的图片
    public Bitmap activityResult(Intent data) {
        // Returns null when the Intent, its extras or the "data" bitmap is missing.
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                if (photo != null) {
                    return photo;
                }
            }
        }
        return null;
    }

    //获取原图
    public Bitmap getBitmap(Intent data) {

        // Decodes the full-size image at the returned Uri. It returns null when there is no Intent
        // or Uri, and also when loading throws, since any Exception is caught and only printed.
        if (data != null) {
            if (data.getData() != null) {
                Bitmap bm = null;
                try {
                    bm = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bm;
            }
        }
        return null;
    }
}
