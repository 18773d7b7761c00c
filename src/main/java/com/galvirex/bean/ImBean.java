/*
 * Holds a single uid, read back as an empty string when null.
 */
package com.galvirex.bean;

public class ImBean {
    private String uid;

    public String getUid() {
        return this.uid == null ? "" : this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
