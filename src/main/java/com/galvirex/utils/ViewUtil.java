/*
 * Appends one InputFilter to a TextView and keeps the filters it already has: the current array,
 * or an empty list if getFilters returns null, is copied into a list, the new filter goes last,
 * and the result is set back.
 */
package com.galvirex.utils;

import android.text.InputFilter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewUtil {

    public static void addInputFilter(TextView tv, InputFilter inputFilter) {

        List<InputFilter> list;
        InputFilter[] filters = tv.getFilters();
        if (filters != null) {
            list = new ArrayList<>(Arrays.asList(filters));
        } else {
            list = new ArrayList<>();
        }

        list.add(inputFilter);
        tv.setFilters(list.toArray(new InputFilter[0]));
    }
}
