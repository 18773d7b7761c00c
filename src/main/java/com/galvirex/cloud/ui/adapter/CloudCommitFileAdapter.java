package com.galvirex.cloud.ui.adapter;

import android.content.Context;

import com.galvirex.adapter.FileNameAdapter;
import com.galvirex.cloud.entity.CloudCommitEntity;

/**
 * Files of a cloud job progress entry, one file name per row. The host opens a file on tap.
 */
public class CloudCommitFileAdapter extends FileNameAdapter<CloudCommitEntity.CommitFile> {

    public CloudCommitFileAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(CloudCommitEntity.CommitFile file) {
        String path = file.getPath();
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }
}
