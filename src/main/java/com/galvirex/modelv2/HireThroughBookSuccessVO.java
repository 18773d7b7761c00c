package com.galvirex.modelv2;

/**
 * Event posted when a fast hire booking has been made, so the booking screens close.
 */
public class HireThroughBookSuccessVO {
    public boolean success;

    public HireThroughBookSuccessVO(boolean success) {
        this.success = success;
    }
}
