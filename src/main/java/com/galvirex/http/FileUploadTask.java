/*
 * The caller calls upload() once. Each step takes the head of a private copy of the list, skips it
 * if it is already uploaded, or sends it through DataCenter.oldUploadImg. A successful response
 * removes the head and calls upload() again from the callback, so the queue advances through
 * nested callbacks rather than a loop. Each network upload re-arms a 180-second Timer. The
 * isCancle flag is shared by the timer thread, setCancle and the network callbacks, and stops all
 * further work once set.
 */
package com.galvirex.http;

import com.caltabex.http.DataCenter;
import com.fast.library.http.callback.StringCallBack;
import com.fast.library.utils.GsonUtils;
import com.fast.library.utils.StringUtils;
import com.galvirex.attachment.Attachment;
import com.galvirex.listener.ResponseListener;
import com.galvirex.utils.CoolLogTrace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Uploads attachments one at a time, in list order. It ends with onResponse(null) once the list is
 * empty, or with onError on timeout, cancel, a status other than "1" or a network failure.
 */
public class FileUploadTask {
    /**
     * A copy of the caller's list, so the removals made while the queue advances leave the
     * caller's list untouched.
     */
    private final List<Attachment> mAttachments;
    private final ResponseListener<Void> mListener;
    /**
     * Set by setCancle(true) or by the timeout task; once true, upload(Attachment) and every
     * callback except onProgress return early.
     */
    private boolean isCancle;

    private Timer timer;

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled here and
     * startTimer builds fresh ones.
     */
    private void cancleTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Call this only after cancleTimer: the null checks then create a new Timer and task, because
     * a task that is already scheduled cannot be scheduled twice.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so the 1562 error reaches the listener from
                    // that background thread.
                    cancleTimer();
                    isCancle = true;
                    mListener.onError("1562", "上传连接超时", null);
                }
            };
        }
        // 180 * 1000 ms is a 180-second limit per file, not for the whole batch.
        timer.schedule(timerTask, 180 * 1000);
    }

    private TimerTask timerTask;

    public FileUploadTask(List<Attachment> attachments, ResponseListener<Void> listener) {
        mAttachments = new ArrayList<>(attachments);
        mListener = listener;
    }

    public void upload() {
        // An empty list, including one that was empty from the start, completes at once with
        // onResponse(null).
        if (mAttachments.isEmpty()) {
            cancleTimer();
            mListener.onResponse(null);
        } else {
            Attachment attachment = mAttachments.get(0);
            upload(attachment);
        }
    }

    /**
     * setCancle(false) only clears the flag. setCancle(true) also stops the timer and reports
     * 1552.
     */
    public void setCancle(boolean istrue) {
        this.isCancle = istrue;
        if (istrue) {
            cancleTimer();
            mListener.onError("1552", "取消上传", null);
        }
    }

    private void upload(final Attachment attachment) {

        if (isCancle) {
            return;
        }

        // Attachments that are already uploaded are dropped without a request, and the queue moves
        // on at once.
        if (attachment.hasUploaded()) {
            mAttachments.remove(attachment);
            upload();
        } else {
            // Cancelling first and then starting gives each file its own full timeout, instead of
            // adding a second schedule to the old timer.
            cancleTimer();
            startTimer();
            File file = new File(attachment.getLocalFilePath());
            DataCenter.oldUploadImg(file, new StringCallBack() {
                @Override
                public void onSuccess(String res) {
                    if (isCancle) {
                        return;
                    }
                    CoolLogTrace.i("uploadphoto", "upload", res);
                    // Status "1" stores "data" as remoteUrl and moves on to the next file. Any
                    // other status, "-4" included, reports 1558 with "info".
                    if (StringUtils.isEquals("1", GsonUtils.optString(res, "status"))) {
                        attachment.remoteUrl = GsonUtils.optString(res, "data");
                        mAttachments.remove(attachment);
                        upload();
                    } else {
                        mListener.onError("1558", GsonUtils.optString(res, "info"), null);
                        cancleTimer();
                    }


                }

                @Override
                public void onProgress(int currentProgress, long networkSpeed, boolean done) {
                    super.onProgress(currentProgress, networkSpeed, done);
                    CoolLogTrace.i("uploadphoto", "onProgress", "networkSpeed：" + networkSpeed + " done：" + done);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (isCancle) {
                        return;
                    }
                    cancleTimer();
                }

                @Override
                public void onFailure(int errorNo, String errorMessage) {
                    if (isCancle) {
                        return;
                    }
                    // The numeric error code is passed on as a string; for example, 404 becomes
                    // "404".
                    mListener.onError(errorNo + "", errorMessage, null);
                }
            });
        }
    }
}
