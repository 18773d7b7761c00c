// Stand-in for the in-house com.cjoe library (not served): PermissionUtil asks the system for runtime
// permissions and runs onGranted when all are granted, else onDenied. The request goes through a
// fragment without view that it adds to the host, so the host needs no result forwarding.
package com.cjoe.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fast.library.FastFrame;

import java.util.Map;

public class PermissionUtil {

    private static final String TAG = "com.cjoe.utils.PermissionUtil";

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(FastFrame.getApplication(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(FragmentActivity activity, Runnable onGranted, Runnable onDenied, PermissionItem item) {
        request(activity.getSupportFragmentManager(), activity, onGranted, onDenied, item.permissions);
    }

    public static void requestPermission(Fragment fragment, Runnable onGranted, Runnable onDenied, PermissionItem item) {
        request(fragment.getChildFragmentManager(), fragment.requireContext(), onGranted, onDenied, item.permissions);
    }

    /**
     * For a screen the host started to let the user grant storage access: runs onGranted when storage
     * is granted now, else onDenied.
     */
    public static void handleStoragePermissionActivityResult(Activity activity, int requestCode, int resultCode,
                                                             Runnable onGranted, Runnable onDenied) {
        run(allGranted(activity, PermissionItem.storage()), onGranted, onDenied);
    }

    // For the host's onRequestPermissionsResult of a storage request.
    public static void handleStoragePermissionResult(Activity activity, int requestCode, String[] permissions,
                                                     int[] grantResults, Runnable onGranted, Runnable onDenied) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        run(granted, onGranted, onDenied);
    }

    static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void run(boolean granted, Runnable onGranted, Runnable onDenied) {
        Runnable action = granted ? onGranted : onDenied;
        if (action != null) {
            action.run();
        }
    }

    private static void request(FragmentManager fragmentManager, Context context, Runnable onGranted,
                                Runnable onDenied, String[] permissions) {
        if (allGranted(context, permissions)) {
            run(true, onGranted, onDenied);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = permissions;
        fragment.mOnGranted = onGranted;
        fragment.mOnDenied = onDenied;
        fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {

        String[] mPermissions;
        Runnable mOnGranted;
        Runnable mOnDenied;

        private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null) {
                // Made again by the system after the host was re-created: its callbacks are gone.
                remove();
                return;
            }
            mLauncher.launch(mPermissions);
        }

        private void onResult(Map<String, Boolean> results) {
            boolean granted = !results.isEmpty();
            for (Boolean result : results.values()) {
                granted &= Boolean.TRUE.equals(result);
            }
            remove();
            run(granted, mOnGranted, mOnDenied);
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
