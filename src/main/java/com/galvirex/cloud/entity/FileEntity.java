package com.galvirex.cloud.entity;

/**
 * An uploaded file as the publish and progress forms send it, in a JSON array
 * [{path, file_name, file_size}].
 */
public class FileEntity {

    private String path;
    private String file_name;
    private long file_size;

    public void setPath(String path) {
        this.path = path;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }
}
