package com.galvirex.bean;

/**
 * An uploaded file as the cloud project form sends it in its file list.
 */
public class UploadImageBean {
    private String name;
    private long size;
    private String path;
    private String url;

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
