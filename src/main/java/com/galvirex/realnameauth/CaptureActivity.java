/*
 * Shows a live camera preview and saves one frame of it as a JPEG at the path given in the
 * "output" extra. A CameraSource is opened once the preview's TextureView surface exists, and is
 * released when that surface or the activity is destroyed. The take button copies the current
 * preview frame, scales it down to fit 800 by 800 on a worker thread, writes it, then reports
 * RESULT_OK and finishes.
 */
package com.galvirex.realnameauth;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import com.galvirex.R;

import java.io.FileOutputStream;

public class CaptureActivity extends BaseRealNameAuthActivity {
    private TextureView mTextureView;
    private CameraSource mCameraSource;
    private String mOutputFilePath;
    private Button mBtnTake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_auth_capture);

        mOutputFilePath = getIntent().getStringExtra("output");

        final CameraPreview cameraPreview = findViewById(R.id.cameraPreview);
        mTextureView = cameraPreview.getTextureView();
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The surface can become available again while a source is still open, so
                // returning here keeps a single camera source.
                if (mCameraSource != null) {
                    return;
                }
                mCameraSource = new CameraSource(CaptureActivity.this, false);
                Camera.Parameters parameters = mCameraSource.start(surface);
                if (parameters != null) {
                    // The camera's preview size is passed with its sides swapped, so a 1280 by 720
                    // preview reaches the view as 720 by 1280.
                    cameraPreview.setPreviewSize(parameters.getPreviewSize().height, parameters.getPreviewSize().width);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                System.out.println("preview-test width: " + width + ", height: " + height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mCameraSource != null) {
                    mCameraSource.release();
                    // Clearing the field lets a later surface open a new source and keeps
                    // onDestroy from releasing this one again.
                    mCameraSource = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        mBtnTake = findViewById(R.id.btn_take);
        mBtnTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    private void takePicture() {
        // Nothing is captured until the surface has opened the camera.
        if (mCameraSource == null) {
            return;
        }
        // Disabling the button stops a second capture from starting while this one is being
        // written.
        mBtnTake.setEnabled(false);
        new Thread() {
            public void run() {
                try {
                    Bitmap bitmap = mTextureView.getBitmap();
                    if (bitmap != null) {
                        //按比例缩放，防止图片过大
                        if (bitmap.getWidth() > 800 || bitmap.getHeight() > 800) {
                            // The smaller ratio fits both sides within 800. A 1080 by 1920 frame
                            // gives min(0.741, 0.417), about 0.417, and becomes 450 by 800. Frames
                            // already within 800 keep their size.
                            float ratio = Math.min(800.0F / bitmap.getWidth(), 800.0F / bitmap.getHeight());
                            Matrix matrix = new Matrix();
                            matrix.setScale(ratio, ratio);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, new FileOutputStream(mOutputFilePath));
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraSource != null) {
            mCameraSource.release();
        }
    }
}
