/*
 * Opens one camera, front or back, with the android.hardware.Camera API and turns it to match the
 * current display rotation. It switches on continuous picture focus where offered and starts the
 * preview on a given SurfaceTexture. start and release bracket each use of the camera. The two
 * static helpers are shared with VideoCameraSource.
 */
package com.galvirex.realnameauth;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

/**
 * 拍证件照用的相机：在给定的 SurfaceTexture 上预览。
 */
public class CameraSource {

    private final Activity mActivity;
    private final boolean mUseFrontCamera;
    private Camera mCamera;

    public CameraSource(Activity activity, boolean useFrontCamera) {
        mActivity = activity;
        mUseFrontCamera = useFrontCamera;
    }

    /**
     * 打开相机并开始预览，返回相机参数；打不开时返回 null。
     */
    public Camera.Parameters start(SurfaceTexture surfaceTexture) {
        try {
            int cameraId = findCameraId(mUseFrontCamera);
            mCamera = Camera.open(cameraId);
            mCamera.setDisplayOrientation(displayOrientation(mActivity, cameraId));
            Camera.Parameters parameters = mCamera.getParameters();
            // Continuous picture focus is set only when the camera lists it; otherwise the default
            // focus mode stays.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewTexture(surfaceTexture);
            mCamera.startPreview();
            // Parameters are read again after the preview starts, so the caller sees the values
            // actually in effect.
            return mCamera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            return null;
        }
    }

    public void release() {
        // Does nothing when no camera is open, so release can be called more than once.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 前置或后置摄像头的 id，没有对应朝向时用 0 号摄像头。
     */
    static int findCameraId(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera with the requested facing wins; if none has it, camera 0 is used.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 预览画面相对屏幕需要旋转的角度。
     */
    static int displayOrientation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // 前置摄像头是镜像的
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera with sensor 90 at rotation 0: (90 - 0 + 360) % 360 = 90. The +360 keeps the
        // result from going negative.
        return (info.orientation - degrees + 360) % 360;
    }
}
