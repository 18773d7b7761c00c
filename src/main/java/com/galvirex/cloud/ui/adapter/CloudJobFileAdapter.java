package com.galvirex.cloud.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.galvirex.adapter.FileNameAdapter;
import com.galvirex.cloud.entity.CloudJobEntity;

/**
 * Attached files of a cloud job, one file name per row. The host opens a file on tap.
 */
public class CloudJobFileAdapter extends FileNameAdapter<CloudJobEntity.JobFile> {

    public CloudJobFileAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(CloudJobEntity.JobFile file) {
        return TextUtils.isEmpty(file.getFile_name()) ? file.getFileUrl() : file.getFile_name();
    }
}
