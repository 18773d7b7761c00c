/*
 * Holds a count and an is_cancel flag, read and written only through plain getters and setters.
 */
package com.galvirex.net.result;

public class WorkToggloplusResult {
    int count;
    boolean is_cancel;

    public int getCount() {
        return count;
    }

    public boolean isIs_cancel() {
        return is_cancel;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIs_cancel(boolean is_cancel) {
        this.is_cancel = is_cancel;
    }
}
