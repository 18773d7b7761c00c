// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto:takephoto_library, not served). A capture
// goes to the camera app through the app's FileProvider ("<package>.fileprovider"); gallery picks go to
// the system picker and each chosen content Uri is copied into a cache file. The files are then turned
// upright (EXIF, served ExifInterface) when the options ask, and compressed to the CompressConfig
// limits, on a worker thread; the listener hears on the main thread.
package org.devio.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 0x1F20;
    private static final int REQUEST_GALLERY = 0x1F21;
    private static final String STATE_CAPTURE_PATH = "org.devio.takephoto.capturePath";
    private static final String STATE_LIMIT = "org.devio.takephoto.limit";

    private final Activity mActivity;
    private final Fragment mFragment;
    private final TakeResultListener mListener;
    private CompressConfig mCompressConfig;
    private boolean mShowCompressDialog;
    private TakePhotoOptions mTakePhotoOptions;
    private String mCapturePath;
    private int mLimit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mFragment = null;
        mListener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        mActivity = null;
        mFragment = fragment;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCapturePath = savedInstanceState.getString(STATE_CAPTURE_PATH);
            mLimit = savedInstanceState.getInt(STATE_LIMIT, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_CAPTURE_PATH, mCapturePath);
        outState.putInt(STATE_LIMIT, mLimit);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        mCompressConfig = config;
        mShowCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        mTakePhotoOptions = options;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        File photo = new File(outPutUri.getPath());
        File parent = photo.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        mCapturePath = photo.getAbsolutePath();
        Context context = context();
        try {
            Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startForResult(intent, REQUEST_CAPTURE);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            mListener.takeFail(new TResult(new ArrayList<>()), "无法打开相机");
        }
    }

    @Override
    public void onPickMultiple(int limit) {
        // The library picks several images on its own album screen, which enforces the limit while
        // the user picks. This stub opens the system picker, which allows any number of picks, and
        // onActivityResult then keeps only the first limit of them.
        pickFromGallery(Math.max(1, limit));
    }

    @Override
    public void onPickFromGallery() {
        pickFromGallery(1);
    }

    private void pickFromGallery(int limit) {
        mLimit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(new TResult(new ArrayList<>()), "无法打开相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        final List<Uri> sources = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            if (mCapturePath != null) {
                sources.add(Uri.fromFile(new File(mCapturePath)));
            }
        } else if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount() && sources.size() < mLimit; i++) {
                    sources.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                sources.add(data.getData());
            }
        }
        if (sources.isEmpty()) {
            mListener.takeFail(new TResult(new ArrayList<>()), "没有获取到图片");
            return;
        }
        processInBackground(sources);
    }

    private void processInBackground(final List<Uri> sources) {
        final Context context = context().getApplicationContext();
        final ProgressDialog dialog = mShowCompressDialog && mCompressConfig != null
                ? ProgressDialog.show(hostActivity(), null, "正在压缩照片...", true, false) : null;
        final CompressConfig compressConfig = mCompressConfig;
        final boolean correctImage = mTakePhotoOptions != null && mTakePhotoOptions.isCorrectImage();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<TImage> images = new ArrayList<>();
            String error = null;
            for (Uri source : sources) {
                try {
                    images.add(new TImage(process(context, source, correctImage, compressConfig)));
                } catch (IOException | RuntimeException e) {
                    error = "图片处理失败";
                }
            }
            final String failure = error;
            mainHandler.post(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                TResult result = new TResult(images);
                if (failure != null) {
                    mListener.takeFail(result, failure);
                } else {
                    mListener.takeSuccess(result);
                }
            });
        }).start();
    }

    /**
     * Returns the path of the file to use for one source image.
     */
    private static String process(Context context, Uri source, boolean correctImage, CompressConfig config) throws IOException {
        File dir = new File(context.getCacheDir(), "takephoto");
        dir.mkdirs();
        File original;
        if ("file".equals(source.getScheme())) {
            original = new File(source.getPath());
        } else {
            original = new File(dir, "pick_" + System.nanoTime() + ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(source);
                 OutputStream out = new FileOutputStream(original)) {
                if (in == null) {
                    throw new IOException("cannot read " + source);
                }
                copy(in, out);
            }
        }
        int degrees = correctImage ? new ExifInterface(original.getAbsolutePath()).getRotationDegrees() : 0;
        if (config == null && degrees == 0) {
            return original.getAbsolutePath();
        }
        int maxPixel = config == null ? Integer.MAX_VALUE : config.getMaxPixel();
        int maxSize = config == null ? Integer.MAX_VALUE : config.getMaxSize();
        if (degrees == 0 && original.length() <= maxSize && longestSide(original) <= maxPixel) {
            return original.getAbsolutePath();
        }
        Bitmap bitmap = decodeScaled(original, maxPixel);
        if (bitmap == null) {
            throw new IOException("not an image: " + original);
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File compressed = new File(dir, "compress_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(compressed)) {
            bytes.writeTo(out);
        }
        return compressed.getAbsolutePath();
    }

    private static int longestSide(File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFile(file, bounds);
        return Math.max(bounds.outWidth, bounds.outHeight);
    }

    private static Bitmap decodeFile(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Decodes the file with its longest side at most maxPixel.
     */
    private static Bitmap decodeScaled(File file, int maxPixel) throws IOException {
        int longest = longestSide(file);
        if (longest <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decodeFile(file, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > maxPixel) {
            float scale = (float) maxPixel / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private void startForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    private Context context() {
        return mFragment != null ? mFragment.requireContext() : mActivity;
    }

    private Activity hostActivity() {
        return mFragment != null ? mFragment.requireActivity() : mActivity;
    }
}
