package com.galvirex.net.result;

import com.caltabex.bean.FileBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The files of an upload group (/apiuserfile/getFiles).
 */
public class FileListResult {
    @SerializedName("list")
    List<FileBean> files;

    public List<FileBean> getFiles() {
        return files;
    }
}
