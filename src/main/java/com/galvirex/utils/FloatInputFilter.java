package com.galvirex.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class FloatInputFilter implements InputFilter {
    private final int mFloatCount;

    public FloatInputFilter(int floatCount) {
        this.mFloatCount = floatCount;
    }

    /**
     * Counts the digits already after the dot, plus one when inserting after it. For example, with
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
                count += 1;
            }
            return count > mFloatCount ? "" : null;
        }
    }

}
