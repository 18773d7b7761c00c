// Stand-in for wx wheelview's WheelView (com.wx.wheelview:wheelview, not served): a scrolling wheel over a
// list of items (the platform NumberPicker), showing each through its ArrayWheelAdapter and telling
// which position is chosen.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView extends NumberPicker {
    private ArrayWheelAdapter mWheelAdapter;

    /**
     * Holo: the chosen row between two divider lines, the look NumberPicker draws itself.
     */
    public enum Skin {
        Holo
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        mWheelAdapter = adapter;
    }

    public void setSkin(Skin skin) {
        // Holo is the only skin and the platform wheel already draws it.
    }

    /**
     * Replaces the rows; the first row is chosen.
     */
    public void setWheelData(List<?> data) {
        String[] texts = new String[data.isEmpty() ? 1 : data.size()];
        texts[0] = "";
        for (int i = 0; i < data.size(); i++) {
            texts[i] = mWheelAdapter != null ? mWheelAdapter.getItemText(data.get(i)) : String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
        setWrapSelectorWheel(false);
    }

    public void setSelection(int position) {
        setValue(position);
    }

    public int getCurrentPosition() {
        return getValue();
    }
}
