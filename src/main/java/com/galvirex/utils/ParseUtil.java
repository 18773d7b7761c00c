/*
 * Parses an integer, returning the default for null or unparsable text.
 */
package com.galvirex.utils;

public class ParseUtil {

    public static int parseIntSafely(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Trimming lets " 42 " parse as 42; "4.2" or text beyond the int range gives the
            // default.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
