/*
 * Runs the face liveness step of real-name authentication: it records a short front-camera video,
 * uploads it, submits the authentication and then opens the result page. After permission is
 * granted, the layout is inflated, the camera starts once the preview surface exists, and page
 * info is fetched to supply the motion prompt and the countdown length. Tapping the button starts
 * recording through executeAsync, and a Timer counts down once a second until stopRecord runs.
 * Then upload, submit, notifySelfServer and the user-info refresh run in that order, each step
 * starting the next on success. A failed network step offers a retry dialog that repeats only that
 * step. mIsRecording and mCurrentCountdownInMillis are written from the Timer thread and async
 * tasks, so UI changes from there are posted through mBtnRecord.
 */
package com.galvirex.realnameauth;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fast.library.utils.SDCardUtils;
import com.galvirex.R;
import com.galvirex.bugly.BuglyHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class VitalityDetectionActivity extends BaseRealNameAuthActivity {

    private CameraSurfaceView mCameraSurfaceView;
    private TextView mTvTip;
    private Button mBtnRecord;
    private FrameLayout mFlInProgress;

    /**
     * Recording target in the app cache dir; deleted after a successful upload and again in
     * onDestroy.
     */
    private File mVideoFile;
    private VideoCameraSource mVideoCameraSource;
    /**
     * One Timer per recording; cancelled before a new one is made, in stopRecord and in onDestroy.
     */
    private Timer mTimer;

    /**
     * Motion prompt taken from motions_tips in the page info; shown above the remaining seconds
     * while recording.
     */
    private String mMotions;
    /**
     * Countdown length in ms, from the server's timer field in seconds times 1000, so the default
     * of 10 gives 10000; it stays 0 until page info is parsed.
     */
    private long mCountdownInMillis;

    /**
     * Set true before the recorder actually starts so a second tap is ignored; cleared on stop, on
     * recorder error and when starting fails.
     */
    private boolean mIsRecording;
    /**
     * Remaining time shown on screen; reset to mCountdownInMillis and decreased by 1000 on each
     * timer tick.
     */
    private long mCurrentCountdownInMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the space check, so onDestroy can still delete it after the early return
        // below.
        mVideoFile = new File(getCacheDir(), "vitality_detection_video.mp4");

        // On low space this returns before the layout, the title and the permission check, so no
        // camera or view is set up.
        if (!SDCardUtils.isHasMoreAvaliableSpace()) {
            toast("空间不足，请先清理一下手机！");
            return;
        }

        // When this returns false nothing more happens here; views and camera are set up only
        // inside onCameraPermissionGranted.
        if (checkCameraPermission()) {
            onCameraPermissionGranted();
        }

        setTitle("人脸识别");
    }

    @Override
    protected void onCameraPermissionGranted() {
        // All view fields are assigned here, so methods that touch them only work after this ran.
        setContentView(R.layout.activity_realname_auth_vitality_detection);
        mTvTip = findViewById(R.id.tv_tip);
        mBtnRecord = findViewById(R.id.btn_record);
        mFlInProgress = findViewById(R.id.fl_in_progress);
        mCameraSurfaceView = findViewById(R.id.cameraSurfaceView);
        // The camera can only be opened once the surface exists, so startCamera is driven by this
        // callback rather than called directly.
        mCameraSurfaceView.getSurfaceView().getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                startCamera(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Releases the camera when the surface goes; the next surfaceCreated builds a
                // fresh source in startCamera.
                if (mVideoCameraSource != null)
                    mVideoCameraSource.release();
            }
        });

        mBtnRecord.setOnClickListener(new PreventFastClickListener() {
            @Override
            public void onEffectiveClick(View v) {
                startRecord();
            }
        });

        // Page info must arrive before recording: with mCountdownInMillis still 0, the first tick
        // gives -1000 and stops recording after one second.
        requestPageInfo();
    }

    @Override
    protected void onCameraPermissionDenied() {
        toast("请去设置页面开启相机权限");
        finish();
    }


    private void startCamera(SurfaceHolder surfaceHolder) {
        // Keeps at most one open camera source when the surface is recreated.
        if (mVideoCameraSource != null)
            mVideoCameraSource.release();

        VideoCameraSource.EventListener eventListener = new VideoCameraSource.EventListener() {
            @Override
            public void onRecordStarted() {
                // Runs when the recorder reports it has started, so the countdown measures real
                // recording time; ticks come after 1000 ms and then every 1000 ms.
                if (mTimer != null) mTimer.cancel();
                mTimer = new Timer();
                mCurrentCountdownInMillis = mCountdownInMillis;
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // On the Timer thread. With 10000 ms: 9000 after the first tick, and the
                        // tenth tick reaches 0 and posts stopRecord to the UI thread.
                        mCurrentCountdownInMillis = mCurrentCountdownInMillis - 1000;
                        if (mCurrentCountdownInMillis <= 0) {
                            mBtnRecord.post(new Runnable() {
                                @Override
                                public void run() {
                                    stopRecord();
                                }
                            });
                        } else {
                            mBtnRecord.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateBtnSubmitStatus();
                                }
                            });

                        }
                    }
                }, 1000, 1000);
            }

            @Override
            public void onRecordStopped() {
                // Clears the flag and posts a refresh that re-enables the button.
                mIsRecording = false;
                mBtnRecord.post(new Runnable() {
                    @Override
                    public void run() {
                        updateBtnSubmitStatus();
                    }
                });
            }

            @Override
            public void onRecordError() {
                // Only clears the flag; the button stays disabled until some later refresh.
                mIsRecording = false;
            }
        };

        mVideoCameraSource = new VideoCameraSource(VitalityDetectionActivity.this, true, surfaceHolder, eventListener);

        // Opens the camera and returns its parameters; the preview size is needed to size the
        // view.
        Camera.Parameters cameraParameters = mVideoCameraSource.startCamera();
        // The preview is shown in portrait, so width and height are swapped
        int cameraPreviewWidth = cameraParameters.getPreviewSize().height;
        int cameraPreviewHeight = cameraParameters.getPreviewSize().width;
        mCameraSurfaceView.setPreviewSize(cameraPreviewWidth, cameraPreviewHeight);
    }

    private void startRecord() {
        // Second guard next to PreventFastClickListener, for taps while a recording is active.
        if (mIsRecording) return;
        // Shows the full time, e.g. 10000 / 1000 gives 10 s.
        mTvTip.setText(String.format(Locale.ENGLISH, "%s\n请在%ds内完成操作", mMotions, mCountdownInMillis / 1000));

        mIsRecording = true;
        executeAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cache dir may not exist yet, and the recorder needs the parent
                    // directory.
                    if (!mVideoFile.getParentFile().exists()) mVideoFile.getParentFile().mkdirs();
                    mVideoCameraSource.startRecord(mVideoFile.getAbsolutePath());
                } catch (Exception e) {
                    BuglyHelper.postCaughtException(e);
                    toast("录制失败，请重试");
                    e.printStackTrace();
                    mIsRecording = false;
                    mBtnRecord.post(new Runnable() {
                        @Override
                        public void run() {
                            updateBtnSubmitStatus();
                        }
                    });
                }
            }
        });

        // Sets the countdown and disables the button at once, before onRecordStarted resets the
        // countdown and starts the timer.
        mCurrentCountdownInMillis = mCountdownInMillis;
        updateBtnSubmitStatus();
    }

    /**
     * While recording, shows prompt plus whole remaining seconds (9000 gives 9), dims the button
     * to 0.6 and disables it; when idle, restores the start text, full opacity and enabled state.
     */
    private void updateBtnSubmitStatus() {
        if (mIsRecording) mTvTip.setText(String.format(Locale.ENGLISH, "%s\n请在%ds内完成操作", mMotions, mCurrentCountdownInMillis / 1000));
        else {
            mTvTip.setText("请本人操作，点击按钮开始");
            mBtnRecord.setText("开始");
        }

        if (mIsRecording) mBtnRecord.setAlpha(.6f);
        else mBtnRecord.setAlpha(1);
        mBtnRecord.setEnabled(!mIsRecording);
    }

    private void stopRecord() {
        mTvTip.setText("请本人操作，点击按钮开始");
        // Stopping the recorder and starting the upload run through executeAsync; the flag is
        // cleared only after stopRecord returns.
        executeAsync(new Runnable() {
            @Override
            public void run() {
                mVideoCameraSource.stopRecord();
                mIsRecording = false;
                uploadVideoAndSubmitAuth();
            }
        });
        // Stops further ticks, so stopRecord is not posted again.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Overlay stays visible through upload and submit; only an upload error hides it.
        mFlInProgress.setVisibility(View.VISIBLE);
    }

    private void requestPageInfo() {
        showProgressDialog();
        // The response is parsed by onUploadResponse; an error response goes straight to the retry
        // dialog.
        new RealNameAuthRequester("/realname/get_info").execute(new RealNameAuthRequester.Callback() {
            @Override
            public void onSuccess(String result) {
                hideProgressDialog();
                onUploadResponse(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                hideProgressDialog();
                onRequestPageInfoFail(errorMessage);
            }
        });
    }

    private void onUploadResponse(String responseBody) {
        try {
            // Needs result.liveness_info; if either is missing a JSONException leads to the retry
            // dialog. motions_tips and submit_tips become empty strings when absent.
            JSONObject json = new JSONObject(responseBody);
            JSONObject whole = json.getJSONObject("result");
            JSONObject livenessInfo = whole.getJSONObject("liveness_info");
            mMotions = livenessInfo.optString("motions_tips");

            TextView tvSubmitTips = findViewById(R.id.tv_submit_tips);
            tvSubmitTips.setText(livenessInfo.optString("submit_tips"));
            mCountdownInMillis = livenessInfo.optInt("timer", 10) * 1000;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            onRequestPageInfoFail("接口请求异常: " + throwable.getLocalizedMessage());
        }
    }

    private void onRequestPageInfoFail(String errorMessage) {
        // Retry repeats the whole page-info request, including the progress dialog.
        showRetryDialog(errorMessage, new Runnable() {
            @Override
            public void run() {
                requestPageInfo();
            }
        });
    }

    private void uploadVideoAndSubmitAuth() {
        // Uploads the video as a multipart file under field name file, with 60 s connect and read
        // timeouts for the large body.
        RealNameAuthRequester requestUpload = new RealNameAuthRequester("/realname/submit_liveness")
                .connectTimeout(60 * 1000)
                .readTimeout(60 * 1000)
                .addParam("file", "file", mVideoFile);
        requestUpload.execute(new RealNameAuthRequester.Callback() {
            @Override
            public void onSuccess(String result) {
                // Deletes the local video once the server has it, then moves on to the submit
                // step.
                mVideoFile.delete();
                submitAuth();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // mIsRecording is already false, so after this the user can record again.
                toast(errorMessage);
                mTvTip.setText("人脸识别未通过，请重新尝试");
                mFlInProgress.setVisibility(View.GONE);
            }
        });
    }

    private void submitAuth() {
        new RealNameAuthRequester("/realname/submit").execute(new RealNameAuthRequester.Callback() {
            @Override
            public void onSuccess(String result) {
                // Reads result.status as an int and passes it forward; parsing or request failure
                // retries only the submit, not the upload.
                try {
                    JSONObject resultResponse = new JSONObject(result);
                    JSONObject whole = resultResponse.getJSONObject("result");
                    int status = whole.getInt("status");
                    notifySelfServer(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showRetryDialog("接口请求异常: " + e.getLocalizedMessage(), new Runnable() {
                        @Override
                        public void run() {
                            submitAuth();
                        }
                    });
                }

            }

            @Override
            public void onError(final String errorCode, String errorMessage) {
                showRetryDialog(errorCode + " " + errorMessage, new Runnable() {
                    @Override
                    public void run() {
                        submitAuth();
                    }
                });
            }
        });
    }

    private void notifySelfServer(final int status) {
        // status is not sent in this request; it is captured so that retries and the result page
        // get the same value.
        ApiV2.BaseCallback<BaseResulty<Map<String, String>>> callback = new ApiV2.BaseCallback<BaseResulty<Map<String, String>>>() {
            @Override
            public void success(BaseResulty<Map<String, String>> resulty, Response response) {
                if (resulty.isSuccess()) {
                    updateLocalUserInfoAndGotoAuthStatusResultPage(status);
                } else {
                    showRetryDialog(resulty.getInfo(), new Runnable() {
                        @Override
                        public void run() {
                            notifySelfServer(status);
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Base handling runs first, then the retry dialog for this step.
                super.failure(error);
                showRetryDialog(error.getLocalizedMessage(), new Runnable() {
                    @Override
                    public void run() {
                        notifySelfServer(status);
                    }
                });
            }
        };
        // Request body is built only by RequestBuilder, with no values from this screen.
        ApiV2.getService().submitBinstd(new RequestBuilder().build()).enqueue(callback);
    }

    private void updateLocalUserInfoAndGotoAuthStatusResultPage(final int status) {
        ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> resulty, Response response) {
                // Saves the fresh user data locally before opening the result page, then finishes
                // so back does not return to recording.
                if (resulty.isSuccess()) {
                    UserPref.saveUserInfo(resulty.getData());
                    // name, idCardNo and endDate come from the extras put by startActivity below.
                    RealNameAuthStatusActivity.startActivity(VitalityDetectionActivity.this,
                            getIntent().getStringExtra("name"),
                            getIntent().getStringExtra("idCardNo"),
                            getIntent().getStringExtra("endDate"),
                            status);
                    finish();
                } else {
                    showRetryDialog(resulty.getInfo(), new Runnable() {
                        @Override
                        public void run() {
                            updateLocalUserInfoAndGotoAuthStatusResultPage(status);
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                showRetryDialog(error.getLocalizedMessage(), new Runnable() {
                    @Override
                    public void run() {
                        updateLocalUserInfoAndGotoAuthStatusResultPage(status);
                    }
                });
            }
        };
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mVideoCameraSource != null) mVideoCameraSource.release();
        if (mVideoFile != null) mVideoFile.delete();
    }

    /**
     * Extra keys here must match the ones read when opening the result page.
     */
    public static void startActivity(Activity activity, String name, String idCardNo, String endDate) {
        Intent intent = new Intent(activity, VitalityDetectionActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("idCardNo", idCardNo);
        intent.putExtra("endDate", endDate);
        activity.startActivity(intent);
    }
}
