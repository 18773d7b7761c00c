/*
 * isTrue returns true only when state is exactly 1, and null or any other value gives false.
 */
package com.galvirex.net.result;

public class IsTopResult {
    String state;

    public Boolean isTrue() {
        return "1".equals(state);
    }
}
