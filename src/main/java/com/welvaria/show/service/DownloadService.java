/*
 * Downloads the file named by the "url" intent extra into a "download" folder on external storage,
 * after showing a progress dialog. Each intent is handled on the IntentService worker thread. The
 * dialog is created once and reused for later intents until onDestroy drops it. The transfer
 * itself goes to FileDownloader, with a DownloadListener bound to this service.
 */
package com.welvaria.show.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import sdk.ads.core.listener.DownloadListener;
import sdk.ads.core.download.DownloadRequest;
import sdk.ads.core.download.FileDownloader;
import sdk.ads.core.progress.ProgressDialog;

import java.io.File;

public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    public DownloadService(String name) {
        super(name);
    }

    public ProgressDialog progressDialog;

    public int progress=0;

    @Override
    public void onDestroy() {

        if (progressDialog!=null){
            progressDialog=null;
        }

        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String appUrl = intent.getStringExtra("url");
        if (progressDialog == null) {
            progressDialog=new ProgressDialog(this);
        }
        progressDialog.show("正在下载..", "下载进度:0%", 0, false);

        // The trailing slash lets savePath be joined directly with the file name when the request
        // builds the target path.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/";
        File targetFile = new File(savePath);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        // The millisecond-time prefix gives each download its own name, e.g. "12345_quads.apk", so
        // an earlier file is not reused.
        String apkName = System.currentTimeMillis() + "_quads.apk";
        DownloadRequest request = new DownloadRequest();
        request.url = appUrl;
        request.savePath = savePath;
        request.fileName = apkName;
        new FileDownloader(request)
                .run(new DownloadListener(this));


    }

}
