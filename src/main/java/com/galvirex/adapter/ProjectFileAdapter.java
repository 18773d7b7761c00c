package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.galvirex.model.ProjectFile;

/**
 * Attached files of a project or timeline entry, one name per row. The host opens a file on tap.
 */
public class ProjectFileAdapter extends FileNameAdapter<ProjectFile> {

    public ProjectFileAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(ProjectFile file) {
        return TextUtils.isEmpty(file.getFile_name()) ? file.getFile_url() : file.getFile_name();
    }
}
