// Stand-in for cncoderx wheelview's WheelView (com.cncoderx.wheelview:library, not served): a scrolling
// wheel (the platform NumberPicker) whose rows come from the layout's android:entries string array.
package com.cncoderx.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    private CharSequence[] mEntries = new CharSequence[0];

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] entries = array.getTextArray(0);
            array.recycle();
            if (entries != null && entries.length > 0) {
                mEntries = entries;
                String[] texts = new String[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    texts[i] = entries[i].toString();
                }
                setMinValue(0);
                setMaxValue(texts.length - 1);
                setDisplayedValues(texts);
            }
        }
        setWrapSelectorWheel(false);
    }

    public CharSequence getItem(int index) {
        return mEntries[index];
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        setOnValueChangedListener((picker, oldValue, newValue) -> listener.onChanged(this, oldValue, newValue));
    }
}
