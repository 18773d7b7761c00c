/*
 * Formats number strings by inserting thousands separators into the integer part, keeping any
 * leading minus and the decimal part.
 */
package com.galvirex.utils;

import android.text.TextUtils;

public class ChhUtil {

    /**
     * Groups the integer part of a number by thousands: "1234567.80" gives "1,234,567.80".
     */
    public static String strAddComma(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String sign = number.startsWith("-") ? "-" : "";
        String digits = sign.isEmpty() ? number : number.substring(1);
        int dot = digits.indexOf('.');
        String integer = dot < 0 ? digits : digits.substring(0, dot);
        String decimal = dot < 0 ? "" : digits.substring(dot);
        StringBuilder builder = new StringBuilder(integer);
        // Commas go in from the right every three digits while a digit stays before them; for
        // "1234567", i takes 4 then 1, giving "1,234,567".
        for (int i = integer.length() - 3; i > 0; i -= 3) {
            builder.insert(i, ',');
        }
        return sign + builder + decimal;
    }
}
