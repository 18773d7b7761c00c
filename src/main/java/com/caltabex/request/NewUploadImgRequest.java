package com.caltabex.request;

import java.io.File;

/**
 * A file to upload into a group (e.g. "developer_auth"), or, without a file, the group whose
 * files to list.
 */
public class NewUploadImgRequest {
    public String group;
    public File file;
}
