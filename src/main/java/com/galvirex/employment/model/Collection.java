/*
 * Holds one boolean collected flag with its getter and setter, nothing more.
 */
package com.galvirex.employment.model;

/**
 * 收藏项
 */
public class Collection {

    private boolean hasCollectted;

    public boolean isHasCollectted() {
        return hasCollectted;
    }

    public void setHasCollectted(boolean hasCollectted) {
        this.hasCollectted = hasCollectted;
    }
}
