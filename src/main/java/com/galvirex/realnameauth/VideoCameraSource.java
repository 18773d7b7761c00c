/*
 * Records the liveness video. startCamera opens the front or back camera and previews on the
 * SurfaceHolder. startRecord hands the camera to a MediaRecorder that writes an H.264 MPEG-4 file,
 * and stopRecord or release ends the recording. Recorder changes happen in synchronized methods,
 * and every recording outcome is reported through EventListener. startCamera must run before
 * startRecord, because startRecord reads the open camera's preview size.
 */
package com.galvirex.realnameauth;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 活体检测录像用的相机：在 SurfaceHolder 上预览，并把画面录成 mp4。
 */
public class VideoCameraSource {

    /**
     * The callbacks run on whichever thread calls startRecord, stopRecord or release.
     */
    public interface EventListener {
        void onRecordStarted();

        void onRecordStopped();

        void onRecordError();
    }

    private final Activity mActivity;
    private final boolean mUseFrontCamera;
    private final SurfaceHolder mSurfaceHolder;
    private final EventListener mEventListener;

    private Camera mCamera;
    private int mCameraId;
    /**
     * Non-null only between a startRecord call and releaseRecorder.
     */
    private MediaRecorder mMediaRecorder;

    public VideoCameraSource(Activity activity, boolean useFrontCamera, SurfaceHolder surfaceHolder,
                             EventListener eventListener) {
        mActivity = activity;
        mUseFrontCamera = useFrontCamera;
        mSurfaceHolder = surfaceHolder;
        mEventListener = eventListener;
    }

    /**
     * 打开相机并开始预览，返回相机参数。
     */
    public Camera.Parameters startCamera() {
        // Uses the same camera selection and orientation as CameraSource; unlike
        // CameraSource.start, an error from Camera.open propagates to the caller.
        mCameraId = CameraSource.findCameraId(mUseFrontCamera);
        mCamera = Camera.open(mCameraId);
        mCamera.setDisplayOrientation(CameraSource.displayOrientation(mActivity, mCameraId));
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
        } catch (IOException e) {
            // The camera is released before the IOException is rethrown unchecked, so a failed
            // start leaves no camera open.
            release();
            throw new IllegalStateException(e);
        }
        mCamera.startPreview();
        return mCamera.getParameters();
    }

    /**
     * 开始录像到 path。
     */
    public synchronized void startRecord(String path) throws IOException {
        // The video size equals the preview size, so the file has the same dimensions as the
        // preview.
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks it
        // again.
        mCamera.unlock();
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setCamera(mCamera);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoSize(size.width, size.height);
        // 2 * 1024 * 1024 = 2,097,152 bits per second.
        mMediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        mMediaRecorder.setOrientationHint(recordOrientation());
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        mMediaRecorder.setOutputFile(path);
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // On a failed prepare or start, the recorder is cleaned up and the listener notified.
            // The exception is then rethrown so the caller sees it too.
            releaseRecorder();
            mEventListener.onRecordError();
            throw e;
        }
        mEventListener.onRecordStarted();
    }

    public synchronized void stopRecord() {
        // Does nothing when no recording was set up or it has already ended.
        if (mMediaRecorder == null) {
            return;
        }
        try {
            mMediaRecorder.stop();
            releaseRecorder();
            mEventListener.onRecordStopped();
        } catch (RuntimeException e) {
            // 录制时间过短等情况下 stop 会失败，文件不可用
            releaseRecorder();
            mEventListener.onRecordError();
        }
    }

    public synchronized void release() {
        if (mMediaRecorder != null) {
            try {
                // stop throws if recording never really began; the exception is swallowed because
                // the recorder is discarded either way.
                mMediaRecorder.stop();
            } catch (RuntimeException ignored) {
                // 尚未真正开始录像
            }
            releaseRecorder();
        }
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void releaseRecorder() {
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
        // Re-locking returns the camera to this object's control after recording; it is skipped
        // once the camera has been released.
        if (mCamera != null) {
            mCamera.lock();
        }
    }

    /**
     * 录像文件的旋转角度，使播放时画面与预览一致。
     */
    private int recordOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // The hint equals the sensor's mounting angle alone, without the display rotation used for
        // the preview.
        return info.orientation;
    }
}
