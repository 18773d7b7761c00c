package com.galvirex.utils;

import com.galvirex.helper.L;

public class CoolLogTrace {

    /**
     * Logs "step: message" under the tag.
     */
    public static void i(String tag, String step, String message) {
        L.i(tag, step + ": " + message);
    }
}
