/*
 * Carries one uid string; the field is final, so a different value needs a new instance.
 */
package com.galvirex.modelv2;

public class Uid {

    private final String uid;

    public Uid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
