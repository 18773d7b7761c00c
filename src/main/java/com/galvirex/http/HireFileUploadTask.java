/*
 * Uploads attachments one at a time to Api.HOST_API + "/apiuserfile/upload" under the form field
 * "jobfile". Each success copies the server's path, name, size and short path onto the attachment,
 * then advances the queue. Queue handling, the per-file 180-second timeout (error 1562) and
 * cancellation (error 1552) work the same way as in FileUploadTask. Completion is onResponse(null)
 * once the list is empty.
 */
package com.galvirex.http;

import com.caltabex.http.DataCenter;
import com.galvirex.attachment.Attachment;
import com.galvirex.listener.ResponseListener;
import com.galvirex.net.Api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HireFileUploadTask {
    /**
     * A private copy of the caller's list; items are removed from the head as each one finishes.
     */
    private final List<Attachment> mAttachments;
    private final ResponseListener<Void> mListener;
    private boolean isCancle;

    private Timer timer;

    /**
     * Nulls both objects, because a cancelled Timer cannot be reused; the next startTimer creates
     * new ones.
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
     * The timeout task marks the batch as cancelled before it reports 1562, so a response that
     * arrives later is ignored.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    cancleTimer();
                    isCancle = true;
                    mListener.onError("1562", "上传连接超时", null);
                }
            };
        }
        timer.schedule(timerTask, 180 * 1000);
    }

    private TimerTask timerTask;

    public HireFileUploadTask(List<Attachment> attachments, ResponseListener<Void> listener) {
        mAttachments = new ArrayList<>(attachments);
        mListener = listener;
    }

    /**
     * An empty list finishes at once; otherwise only the head item is processed, and the callbacks
     * re-enter this method.
     */
    public void upload() {
        if (mAttachments.isEmpty()) {
            cancleTimer();
            mListener.onResponse(null);
        } else {
            Attachment attachment = mAttachments.get(0);
            upload(attachment);
        }
    }

    /**
     * Passing false just clears the flag without notifying the listener.
     */
    public void setCancle(boolean istrue) {
        this.isCancle = istrue;
        if (istrue) {
            cancleTimer();
            mListener.onError("1552", "取消上传", null);
        }
    }

    private void upload(final Attachment attachment) {
        // isCancle is read here, before each file starts, and again when an upload succeeds.
        if (isCancle) {
            return;
        }
        // Items that already have an uploaded state are removed and skipped with no network call.
        if (attachment.hasUploaded()) {
            mAttachments.remove(attachment);
            upload();
        } else {
            // Re-arms a fresh 180-second timeout for this file alone.
            cancleTimer();
            startTimer();
            File file = new File(attachment.getLocalFilePath());
            String uri = Api.HOST_API + "/apiuserfile/upload";
            DataCenter.uploadFile(uri, file, "jobfile", new DataCenter.UploadCallback<DataCenter.UploadResponse>() {
                @Override
                public void onSuccess(DataCenter.UploadResponse response) {
                    if (isCancle) {
                        return;
                    }
                    // The response's filePath becomes remoteUrl; shortPath, fileName and fileSize
                    // are kept alongside it.
                    attachment.remoteUrl = response.filePath;

                    attachment.fileName = response.fileName;
                    attachment.fileSize = response.fileSize;
                    attachment.shortPath = response.shortPath;

                    mAttachments.remove(attachment);
                    upload();
                }

                @Override
                public void onError(String code, String error) {
                    // The server's code and message are passed through unchanged, and the timer is
                    // stopped so no 1562 timeout follows.
                    cancleTimer();
                    mListener.onError(code, error, null);
                }
            });
        }
    }
}
