package com.galvirex.utils;

public class ArrayUtil {

    /**
     * Index of the item equal to the text, -1 when there is none.
     */
    public static int indexOf(CharSequence text, String[] items) {
        if (text == null) {
            return -1;
        }
        for (int i = 0; i < items.length; i++) {
            if (text.toString().equals(items[i])) {
                return i;
            }
        }
        return -1;
    }
}
