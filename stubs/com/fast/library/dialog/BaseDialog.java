// Stand-in for the in-house com.fast.library framework (not served): BaseDialog sets its layout (the
// one given to the constructor, else setDialogView()) when it is first created and then runs onInit;
// onDestroy runs each time the dialog is dismissed.
package com.fast.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog {

    private final int mLayout;

    public BaseDialog(Context context, int theme) {
        this(context, 0, theme);
    }

    public BaseDialog(Context context, int layout, int theme) {
        super(context, theme);
        mLayout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayout != 0 ? mLayout : setDialogView());
        onInit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onDestroy();
    }

    public abstract int setDialogView();

    public abstract void onInit();

    public void onDestroy() {
    }
}
