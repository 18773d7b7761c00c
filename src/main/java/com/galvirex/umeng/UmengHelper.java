/*
 * Final static helper with an init entry point taking a Context.
 */
package com.galvirex.umeng;

import android.content.Context;

public final class UmengHelper {

    public static void init(Context context) {
    }

}
