/*
 * A NormalDialog whose right button shows the ok string and dismisses on tap.
 */
package com.galvirex.dailog;

import android.content.Context;

import com.galvirex.R;

public class TipDialog extends NormalDialog {
    public TipDialog(Context context) {
        super(context);
        setRightButton(getContext().getString(R.string.ok), null);

    }
}
