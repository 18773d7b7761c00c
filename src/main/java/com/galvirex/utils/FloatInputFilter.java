package com.galvirex.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class FloatInputFilter implements InputFilter {
    private final int mFloatCount;

    public FloatInputFilter(int floatCount) {
        this.mFloatCount = floatCount;
    }

    /**
     * Counts the digits already after the dot, plus the inserted length minus the replaced length
     * when editing after it. For example, with
     * limit 2, "3.14" rejects more decimals.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String content = dest.toString();
        int index = content.indexOf('.');
        if (index < 0) {
            return null;
        } else {
            int count = content.length() - index - 1;
            if (dstart > index) {
                count += (end - start) - (dend - dstart);
            }
            return count > mFloatCount ? "" : null;
        }
    }

}
