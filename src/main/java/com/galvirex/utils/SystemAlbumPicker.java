/*
 * Launches the system image picker and turns its result into private copies under the app's cache
 * directory. createImageIntent chooses the intent from the API level and whether several images
 * are wanted, and the startImagePick overloads start it for a result from an Activity or a
 * Fragment. When the result comes back, copyResultToCache runs extractUris and then copyToCache on
 * each URI. copyToCache builds a file name, copies through an input stream, and falls back to a
 * file descriptor if that fails. Items that fail are dropped, so the returned list can be shorter
 * than the selection or empty.
 */
package com.galvirex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统相册选择器封装。
 */
public final class SystemAlbumPicker {
    private static final String TAG = "SystemAlbumPicker";

    /**
     * Static helpers only; no instances.
     */
    private SystemAlbumPicker() {
    }

    public static Intent createImageIntent() {
        return createImageIntent(false);
    }

    public static Intent createImageIntent(boolean multiple) {
        Intent intent;
        // API 33 and later use the system photo picker, for both single and multiple selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            if (multiple) {
                // The cap is 9 or the system limit, whichever is smaller, e.g. a system limit of
                // 100 gives 9. If the limit query throws, the cap stays at 9.
                int maxItems = 9;
                try {
                    int systemMax = MediaStore.getPickImagesMaxLimit();
                    maxItems = Math.min(9, systemMax);
                } catch (Throwable ignored) {
                }
                // The max extra is set only for multiple selection; without it the photo picker
                // returns a single image.
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxItems);
            }
        } else if (multiple) {
            // Before API 33, multi-select goes through GET_CONTENT with EXTRA_ALLOW_MULTIPLE,
            // restricted to openable image content.
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        } else {
            // Single selection before API 33 picks from the external images collection.
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static void startImagePick(Activity activity, int requestCode) {
        startImagePick(activity, requestCode, false);
    }

    public static void startImagePick(Activity activity, int requestCode, boolean multiple) {
        activity.startActivityForResult(createImageIntent(multiple), requestCode);
    }

    public static void startImagePick(Fragment fragment, int requestCode) {
        startImagePick(fragment, requestCode, false);
    }

    public static void startImagePick(Fragment fragment, int requestCode, boolean multiple) {
        fragment.startActivityForResult(createImageIntent(multiple), requestCode);
    }

    /**
     * Collects result URIs in a fixed order of precedence: every non-null ClipData item first,
     * then getData() only if ClipData gave nothing, then EXTRA_STREAM only if both gave nothing. A
     * null intent gives an empty list, and the method never returns null.
     */
    public static List<Uri> extractUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        if (data.getClipData() != null) {
            int count = data.getClipData().getItemCount();
            for (int i = 0; i < count; i++) {
                Uri uri = data.getClipData().getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            try {
                // Any exception while reading the extra is swallowed, and the list stays empty.
                Uri streamUri = data.getParcelableExtra(Intent.EXTRA_STREAM);
                if (streamUri != null) {
                    uris.add(streamUri);
                }
            } catch (Exception ignored) {
            }
        }
        return uris;
    }

    /**
     * Keeps the order of extractUris and skips URIs whose copy returned null.
     */
    public static List<File> copyResultToCache(Context context, Intent data) {
        List<File> files = new ArrayList<>();
        for (Uri uri : extractUris(data)) {
            File file = copyToCache(context, uri);
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * Returns null for a null URI, when the cache subdirectory can't be created, or when both copy
     * strategies fail. Otherwise it returns the new file.
     */
    public static File copyToCache(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            // Grants read access on the URI to this app's own package. Any failure is ignored and
            // copying goes ahead.
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception ignored) {
        }

        String displayName = queryDisplayName(context, uri);
        // With no display name from the provider, the name falls back to album_ plus the current
        // milliseconds plus .jpg.
        if (TextUtils.isEmpty(displayName)) {
            displayName = "album_" + System.currentTimeMillis() + ".jpg";
        }
        // Replaces characters not allowed in file names, e.g. "a/b:c.png" becomes "a_b_c.png".
        displayName = displayName.replaceAll("[\\\\/:*?\"<>|]", "_");
        // A name without a dot gets an extension guessed from the MIME type, e.g. "IMG_1" with
        // image/png becomes "IMG_1.png".
        if (!displayName.contains(".")) {
            displayName = displayName + "." + guessExtension(context, uri);
        }

        File targetDir = new File(context.getCacheDir(), "album_pick");
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            Log.e(TAG, "mkdir album_pick failed");
            return null;
        }

        // The millisecond prefix keeps repeated picks of the same name from sharing one cache
        // path.
        File target = new File(targetDir, System.currentTimeMillis() + "_" + displayName);
        if (copyWithStream(context, uri, target)) {
            return target;
        }
        // Tried only after the stream copy has failed. It writes to the same target, so the file
        // is created again from the start.
        if (copyWithFileDescriptor(context, uri, target)) {
            return target;
        }

        Log.e(TAG, "copyToCache failed: " + uri);
        // Removes a partial or empty file that a failed attempt may have left behind.
        if (target.exists()) {
            //noinspection ResultOfMethodCallIgnored
            target.delete();
        }
        return null;
    }

    private static boolean copyWithStream(Context context, Uri uri, File target) {
        try (InputStream input = context.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(target)) {
            // The output file has already been opened, and so created, at this point. The caller
            // deletes it if every attempt fails.
            if (input == null) {
                return false;
            }
            byte[] buffer = new byte[8 * 1024];
            int read;
            long total = 0;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                total += read;
            }
            output.flush();
            // A source of zero bytes counts as a failure, so an empty stream falls through to the
            // descriptor attempt.
            return total > 0 && target.exists();
        } catch (Exception e) {
            Log.w(TAG, "copyWithStream fail", e);
            return false;
        }
    }

    private static boolean copyWithFileDescriptor(Context context, Uri uri, File target) {
        ParcelFileDescriptor descriptor = null;
        try {
            // Opens the URI read-only. The descriptor is closed in the finally block on every
            // path, including the early false return.
            descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor == null) {
                return false;
            }
            try (InputStream input = new FileInputStream(descriptor.getFileDescriptor());
                 OutputStream output = new FileOutputStream(target)) {
                byte[] buffer = new byte[8 * 1024];
                int read;
                long total = 0;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    total += read;
                }
                output.flush();
                // Uses the same success rule as copyWithStream: at least one byte was copied and
                // the target exists.
                return total > 0 && target.exists();
            }
        } catch (Exception e) {
            Log.w(TAG, "copyWithFileDescriptor fail", e);
            return false;
        } finally {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static String guessExtension(Context context, Uri uri) {
        try {
            String mime = context.getContentResolver().getType(uri);
            if (mime != null) {
                // Matches substrings of the MIME type, checked in the order png, webp, gif.
                // Anything else, a null type or an exception gives jpg.
                if (mime.contains("png")) return "png";
                if (mime.contains("webp")) return "webp";
                if (mime.contains("gif")) return "gif";
            }
        } catch (Exception ignored) {
        }
        return "jpg";
    }

    /**
     * Returns null when the query gives no cursor, has no first row or lacks the column, or when
     * it throws. The cursor is closed in every case.
     */
    private static String queryDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    uri,
                    new String[]{OpenableColumns.DISPLAY_NAME},
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // getColumnIndex returns -1 for a missing column, which this check guards against.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
