// Stand-in for wx wheelview's ArrayWheelAdapter (com.wx.wheelview:wheelview, not served): turns each item
// of a WheelView's data into the text its row shows.
package com.wx.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter {

    public ArrayWheelAdapter(Context context) {
    }

    public String getItemText(Object item) {
        return String.valueOf(item);
    }
}
