/*
 * Holds the wheel's item list, the preselected index and the wheel listener as plain fields, so
 * each getter returns null or 0 until its setter is called.
 */
package com.galvirex.dialog;

import com.galvirex.view.WheelView;

import java.util.List;

/**
 * Items of SelecterDialogFragment's wheel, the preselected position and the listener told the choice.
 */
public class SelecterDialogData {

    private List<String> list;

    /**
     * Index into list of the item shown as selected; it is stored as given, with no range check.
     */
    private int position;

    private WheelView.OnWheelViewListener onWheelViewListener;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public WheelView.OnWheelViewListener getOnWheelViewListener() {
        return onWheelViewListener;
    }

    public void setOnWheelViewListener(WheelView.OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }
}
