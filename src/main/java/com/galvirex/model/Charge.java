/*
 * Holds a single String id with a getter and a setter; the id is null until set.
 */
package com.galvirex.model;

public class Charge {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
