package com.galvirex.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvirex.permission.annotation.OnMPermissionDenied;
import com.galvirex.permission.annotation.OnMPermissionGranted;
import com.galvirex.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for a screen and answers through the screen's public methods
 * annotated with the request code: @OnMPermissionGranted when all are granted, else
 * @OnMPermissionNeverAskAgain when one was refused for good (or @OnMPermissionDenied when the screen
 * has no such method), else @OnMPermissionDenied. The answer arrives through a small fragment
 * added to the screen, so the screen needs no onRequestPermissionsResult of its own.
 */
public class MPermission {

    private static final String TAG = "MPermission";

    private final Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions = new String[0];

    private MPermission(Activity activity) {
        mActivity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invoke(mActivity, OnMPermissionGranted.class, mRequestCode);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", mRequestCode);
        args.putStringArray("permissions", missing.toArray(new String[0]));
        fragment.setArguments(args);
        ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Logs whether each permission is granted, before (request = true) or after a request.
     */
    public static void printMPermissionResult(boolean request, Activity activity, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            Log.i(TAG, (request ? "before request: " : "after request: ") + permission + (granted ? " granted" : " denied"));
        }
    }

    /**
     * Calls the target's public methods carrying this annotation with this code; false when it
     * has none.
     */
    static boolean invoke(Object target, Class<? extends Annotation> annotation, int requestCode) {
        boolean invoked = false;
        for (Method method : target.getClass().getMethods()) {
            Annotation found = method.getAnnotation(annotation);
            if (found != null && codeOf(found) == requestCode) {
                try {
                    method.invoke(target);
                    invoked = true;
                } catch (Exception e) {
                    Log.e(TAG, "cannot call " + method.getName(), e);
                }
            }
        }
        return invoked;
    }

    private static int codeOf(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        } else if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }

    /**
     * Makes the request and hands the answer to its screen, then removes itself.
     */
    public static class RequestFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                requestPermissions(requireArguments().getStringArray("permissions"), requireArguments().getInt("requestCode"));
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Activity activity = requireActivity();
            boolean granted = grantResults.length > 0;
            boolean neverAskAgain = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    neverAskAgain |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                invoke(activity, OnMPermissionGranted.class, requestCode);
            } else if (!neverAskAgain || !invoke(activity, OnMPermissionNeverAskAgain.class, requestCode)) {
                invoke(activity, OnMPermissionDenied.class, requestCode);
            }
        }
    }
}
