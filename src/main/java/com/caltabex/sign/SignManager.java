/*
 * Holds one shared instance whose pageIndex any caller may read or change; it is not saved.
 */
package com.caltabex.sign;

/**
 * 签约向导当前所在页，进程内共用一份。
 */
public class SignManager {

    private static final SignManager INSTANCE = new SignManager();

    public int pageIndex;

    public static SignManager getInstance() {
        return INSTANCE;
    }
}
