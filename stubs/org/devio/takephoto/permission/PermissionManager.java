// Stand-in for TakePhoto's PermissionManager (com.jph.takephoto:takephoto_library, not served): a capture
// needs the CAMERA permission (the manifest asks for it); picking from the gallery goes through the
// system picker and needs none. A missing permission is requested and the call reported as WAIT, so it
// does not run; the user starts it again once granted.
package org.devio.takephoto.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.devio.takephoto.model.TContextWrap;

import java.lang.reflect.Method;

public class PermissionManager {
    private static final int REQUEST_PERMISSIONS = 0x1F10;

    public enum TPermissionType {
        GRANTED, WAIT, NOT_NEED
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!"onPickFromCapture".equals(method.getName())) {
            return TPermissionType.NOT_NEED;
        }
        String[] permissions = {Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().requestPermissions(permissions, REQUEST_PERMISSIONS);
        } else {
            ActivityCompat.requestPermissions(contextWrap.getActivity(), permissions, REQUEST_PERMISSIONS);
        }
        return TPermissionType.WAIT;
    }
}
