/*
 * Runs a pick-and-crop flow for avatar images on a FragmentActivity: a two-item list dialog starts
 * either camera capture or a gallery pick, and either result is sent to the system crop action.
 * The host activity must forward its onActivityResult calls here. Camera and album codes go to
 * activityResult(int, int, Intent), which starts the crop. The crop code goes to
 * activityResult(Intent), which returns the cropped bitmap. The camera writes to a file path built
 * from GalvirexFilePathHelper plus AVATAR_NAME, and the same path is rebuilt when the camera
 * returns, so both places must build it the same way.
 */
package com.galvirex.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentActivity;

import com.galvirex.R;
import com.galvirex.dialog.ListDialogData;
import com.galvirex.dialog.ListDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class CoolImageProcess {

    /**
     * Request codes used with startActivityForResult; they must stay distinct because the host
     * routes results by them, and code 3 must go to the one-argument activityResult.
     */
    public static final int intent_request_code_camera = 1;
    public static final int intent_request_code_album = 2;
    public static final int intent_request_code_tallor = 3;

    public static final String PIC_NAME = "temp.jpg";
    /**
     * Appended to the directory string by plain concatenation with no separator added, so
     * getAvaterFile must end with one for the file to land inside that directory.
     */
    public static final String AVATAR_NAME = "acatar.jpg";
    private FragmentActivity mActivity;
    private ListDialogFragment listDialogFragment;
    /**
     * Pixel size of the crop output, 200 by 200, matching the 1:1 aspect requested in
     * startPhotoZoom.
     */
    private int outputX = 200;
    private int outputY = 200;

    public CoolImageProcess(FragmentActivity activity) {
        mActivity = activity;
    }

    public void showSelectDialog() {
        ListDialogData data = new ListDialogData();
        // Item order in this resource array decides the action: position 0 opens the camera, 1
        // opens the album, and any other position does nothing and leaves the dialog open.
        List<String> menu = Arrays.asList(mActivity.getResources().getStringArray(R.array.menu_icon_array));
        data.setmItems(menu.toArray(new String[menu.size()]));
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
        // Each call replaces the stored fragment, so dismissDialog only closes the most recently
        // shown one.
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
            // createNewFile returns false without error when the file already exists, so an
            // earlier capture is reused as the target and overwritten. An IOException, such as a
            // missing directory, shows a toast and the camera is not launched.
            picFile.createNewFile();
            if (picFile != null) {
                // A file Uri is passed as EXTRA_OUTPUT, so the camera writes the full image to
                // that file instead of returning it in the result Intent.
                Uri uri = Uri.fromFile(picFile);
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
        // The chosen image's content Uri comes back through data.getData(), which activityResult
        // passes on to the crop.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, intent_request_code_album);
    }

    //裁切图片
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // With return-data true, the crop activity puts the cropped bitmap into the result extras
        // under "data", which is where activityResult(Intent) reads it.
        intent.putExtra("return-data", true);
        mActivity.startActivityForResult(intent, intent_request_code_tallor);
    }

    //获取原图
    public void activityResult(int requestCode, int resultCode,
                               Intent data) {

        // Only the camera and album codes are handled; the crop code falls through the switch
        // untouched and must be passed to activityResult(Intent) instead.
        switch (requestCode) {

            case intent_request_code_camera:
                if (resultCode == FragmentActivity.RESULT_OK) {
                    // The camera returns its image in the file, not in data, so the path is
                    // rebuilt from the same helper and name and data is ignored.
                    File tempFile = new File(new File(new GalvirexFilePathHelper().getAvaterFile()
                            + AVATAR_NAME).getPath());
                    startPhotoZoom(Uri.fromFile(tempFile));
                }
                break;
            case intent_request_code_album:
                // No resultCode check here; a cancelled pick leaves data or its Uri null, and this
                // guard stops the crop from starting.
                if (data != null && data.getData() != null) {
                    startPhotoZoom(data.getData());
                }
                break;
        }
    }

    //获取裁切后的图片
    public Bitmap activityResult(Intent data) {
        // Returns null when the Intent, its extras or the "data" bitmap is missing, for example
        // after a cancelled crop.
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
}
