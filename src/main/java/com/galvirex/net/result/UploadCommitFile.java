/*
 * Adds two string ids, com_id and file_id, to whatever UserBody already holds, with plain
 * accessors for each.
 */
package com.galvirex.net.result;

import com.galvirex.net.body.UserBody;

public class UploadCommitFile extends UserBody {
    String com_id;
    String file_id;

    public String getCom_id() {
        return com_id;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setCom_id(String com_id) {
        this.com_id = com_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }
}
