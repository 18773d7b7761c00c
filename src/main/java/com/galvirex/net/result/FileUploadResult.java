package com.galvirex.net.result;

/**
 * Reply data of a file upload (/apiuserfile/upload): the short path, the full URL, name and size.
 */
public class FileUploadResult {
    String file_url;
    String file_url_abs;
    String file_name;
    long file_size;

    public String getFile_url() {
        return file_url;
    }

    public String getFile_url_abs() {
        return file_url_abs;
    }

    public String getFile_name() {
        return file_name;
    }

    public long getFile_size() {
        return file_size;
    }
}
