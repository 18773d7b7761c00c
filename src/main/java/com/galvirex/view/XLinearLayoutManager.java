/*
 * Passes VERTICAL and false to CoolLinearLayoutManager, so a caller supplies only a Context.
 */
package com.galvirex.view;

import android.content.Context;

/**
 * Vertical CoolLinearLayoutManager.
 */
public class XLinearLayoutManager extends CoolLinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
