/*
 * Lets the user pick an avatar from the camera or from the album, then sends the image to a square
 * crop activity. showSelectDialog starts either CameraSelect or AlbumsSelect. The host activity
 * must pass its results to activityResult(int, int, Intent), which calls startPhotoZoom. The crop
 * writes into the fixed avatar file, and the host decodes it with activityResult(Intent). Camera
 * photos go to a numbered temp file in the private avatar folder. That file is remembered in
 * mCameraOutputFile and found again by name if this object is recreated.
 */
package com.galvirex.helper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.cjoe.utils.IntentUtil;
import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.dialog.ListDialogData;
import com.galvirex.dialog.ListDialogFragment;
import com.galvirex.utils.SystemAlbumPicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * 头像处理 调用照相或者相册选择
 */

public class ImageProcess {

    /**
     * Request codes passed to startActivityForResult. activityResult(int, int, Intent) handles
     * only camera (1) and album (2); the crop is started with intent_request_code_tallor.
     */
    public static final int intent_request_code_camera = 1;

    public static final int intent_request_code_album = 2;

    public static final int intent_request_code_tallor = 3;
    public static final int intent_request_code_language = 4;

    /**
     * Kept so that dismissDialog can close the menu after an item has been chosen.
     */
    private ListDialogFragment listDialogFragment;


    /**
     * The single crop output file inside the private avatar folder. Every crop overwrites the
     * previous one.
     */
    public static final String AVATAR_NAME = "acatar.jpg";
    /**
     * Suffix of the camera temp files. Each file is named "<createTime>_temp.jpg".
     */
    public static final String TEMP_PIC_NAME = "temp.jpg";

    /**
     * Crop output size in pixels, sent as the outputX and outputY extras. The default is 200x200;
     * setOutput changes it.
     */
    private int outputX = 200;
    private int outputY = 200;
    private FragmentActivity mActivity;

    public ImageProcess(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Menu positions follow the order of R.array.menu_icon_array: 0 opens the camera and 1 opens
     * the album. Any other position does nothing and leaves the dialog open.
     */
    public void showSelectDialog() {
        ListDialogData data = new ListDialogData();
        List<String> str = Arrays.asList(mActivity.getResources().getStringArray(R.array.menu_icon_array));
        data.setmItems(str.toArray(new String[str.size()]));
        data.setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        CameraSelect();
                        dismissDialog();
                        break;
                    case 1:
                        AlbumsSelect();
                        dismissDialog();

                        break;
                    default:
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

    /**
     * The capture work runs inside the Runnable handed to IntentUtil.takePicture.
     */
    private void CameraSelect() {
        IntentUtil.takePicture(mActivity, new Runnable() {
            @Override
            public void run() {
                // Bumping the counter before each capture gives every photo a fresh file name.
                createTime++;
                mCameraOutputFile = createTempFile();
                if (mCameraOutputFile == null) {
                    ToastHelper.toast("无法创建拍照文件");
                    return;
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                Uri uri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(mCameraOutputFile);
                } else {
                    uri = FileProvider.getUriForFile(mActivity, "com.galvirex.fileprovider", mCameraOutputFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        // Grants read and write on the output Uri to every package that can handle
                        // the capture intent, in addition to the intent flags. Failures are
                        // ignored, and the camera is still launched.
                        List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            mActivity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    } catch (Exception ignored) {
                    }
                }
                // With EXTRA_OUTPUT set, the camera writes the full image to the file, and the
                // result Intent carries no image data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                mActivity.startActivityForResult(intent, intent_request_code_camera);
            }
        });
    }

    /**
     * Held in memory only, so it is lost when this object is recreated. That is why getTempFile
     * falls back to scanning the folder.
     */
    private File mCameraOutputFile;
    /**
     * Seeded with the seconds since boot and shared by all instances. Example: an elapsed time of
     * 12345678 ms gives 12345, so the first capture writes "12346_temp.jpg".
     */
    static int createTime = (int) (SystemClock.elapsedRealtime() / 1000);

    /**
     * Deletes any file already at this name and then creates an empty one. Returns null if the
     * creation fails or throws IOException.
     */
    public File createTempFile() {
        File privateAvatarDir = GalvirexFilePathHelper.getPrivateAvaterDir();
        File file = new File(privateAvatarDir, createTime + "_" + TEMP_PIC_NAME);
        try {
            if (file.exists()) {
                file.delete();
            }
            if (file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolution order: the file from this session, then the newest "_temp.jpg" file in the avatar
     * folder, then the name built from the current counter. The last may not exist.
     */
    public File getTempFile() {
        if (mCameraOutputFile != null) {
            return mCameraOutputFile;
        }
        File latest = findLatestTempFile();
        if (latest != null) {
            return latest;
        }
        return new File((GalvirexFilePathHelper.getPrivateAvaterDir()), (createTime + "_" + TEMP_PIC_NAME));
    }

    /**
     * Picks the file with the latest lastModified among names ending in "_temp.jpg". Returns null
     * if the folder cannot be listed or no name matches.
     */
    private File findLatestTempFile() {
        File dir = GalvirexFilePathHelper.getPrivateAvaterDir();
        File[] files = dir != null ? dir.listFiles() : null;
        File latest = null;
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith("_" + TEMP_PIC_NAME)
                        && (latest == null || f.lastModified() > latest.lastModified())) {
                    latest = f;
                }
            }
        }
        return latest;
    }

    /**
     * Makes sure the parent folder and the avatar file both exist before the crop writes into
     * them. An IOException is only printed, and the File is returned regardless.
     */
    private File createAvatarFile() {
        File file = getAvatarFile();
        try {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private File getAvatarFile() {
        return new File(GalvirexFilePathHelper.getPrivateAvaterDir(), AVATAR_NAME);
    }

    /**
     * The result comes back under intent_request_code_album, with the chosen image's Uri in
     * data.getData().
     */
    private void AlbumsSelect() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, intent_request_code_album);
    }

    /**
     * The source image is turned into a local File before cropping. Content Uris are copied
     * through SystemAlbumPicker.copyToCache, and other Uris use their path directly. Either way, a
     * FileProvider Uri is then built for the crop activity.
     */
    private void startPhotoZoom(Uri uri) {
        try {
            File file = createAvatarFile();
            if (file == null) {
                ToastHelper.toast("无法创建图片文件，请确保开启了 SD 卡权限");
                return;
            }
            File src = null;
            if (uri != null && "content".equals(uri.getScheme())) {
                src = SystemAlbumPicker.copyToCache(mActivity, uri);
            } else if (uri != null && uri.getPath() != null) {
                src = new File(uri.getPath());
            }
            if (src == null || !src.exists()) {
                ToastHelper.toast("无法读取所选图片");
                return;
            }
            // The crop is fixed at a 1:1 aspect and outputX by outputY pixels. Because return-data
            // is false, the result is written to outUri and not returned in the Intent.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(mActivity, "com.galvirex.fileprovider", src), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("return-data", false);
            Uri outUri = FileProvider.getUriForFile(mActivity, "com.galvirex.fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            // Grants write access on the output Uri to every activity that resolves the crop
            // intent, so the cropper can save its result there.
            for (ResolveInfo ri : mActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                mActivity.grantUriPermission(ri.activityInfo.packageName, outUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            mActivity.startActivityForResult(intent, intent_request_code_tallor);
        } catch (Exception e) {
            Toast.makeText(mActivity, "无法打开裁切 " + e.toString(), Toast.LENGTH_SHORT)
                    .show();
            Log.i("ImageProcess", "---------------------------" + e.toString());
        }
    }

    /**
     * Handles only the camera and album results. The crop result, intent_request_code_tallor, must
     * be decoded with activityResult(Intent).
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == intent_request_code_camera) {
            // The camera wrote to EXTRA_OUTPUT, so the photo is read from the temp file, not
            // from data.
            if (resultCode == FragmentActivity.RESULT_OK) {
                startPhotoZoom(Uri.fromFile(getTempFile()));
            }
        } else if (requestCode == intent_request_code_album) {
            // A cancelled album pick either has no Intent or has one without a Uri; in both cases
            // nothing further happens.
            if (data != null && data.getData() != null) {
                startPhotoZoom(data.getData());
            }
        }
    }

    /**
     * Decodes the cropped image. It uses the Uri in data when one is present, otherwise the fixed
     * avatar file. Returns null when data is null or the Uri cannot be opened.
     */
    public Bitmap activityResult(Intent data) {
        if (data != null) {
            try {
                Uri uri = data.getData();
                if (uri == null)
                    uri = Uri.fromFile(getAvatarFile());
                return (BitmapFactory.decodeStream(mActivity.getContentResolver()
                        .openInputStream(uri)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 设置图片的大小
     *
     * @param x
     * @param y
     */
    public void setOutput(int x, int y) {
        // Read when startPhotoZoom builds the crop intent, so call this before the crop is
        // started.
        outputX = x;
        outputY = y;
    }

}
