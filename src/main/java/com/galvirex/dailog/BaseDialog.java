/*
 * Base for the app's dialogs: a subclass supplies a layout id and an onCreateView hook. onCreate
 * sizes and positions the window, inflates that layout, binds its annotated fields with
 * ButterKnife, then calls the hook. Every dialog starts non-cancelable and never closes on an
 * outside touch; width, height and gravity come from getters that subclasses may override.
 */
package com.galvirex.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.galvirex.R;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        // The superclass method is called directly, so each instance begins non-cancelable until a
        // caller passes true to setCancelable.
        super.setCancelable(false);//拦截掉该参数
    }


    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }


    protected abstract int getLayoutResId();

    protected abstract void onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Zero decor padding lets the MATCH_PARENT width below reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getLayoutParamsWidth();
        lp.height = getLayoutParamsHeight();
        window.setAttributes(lp);

        window.setGravity(getViewGravity());
        setContentView(getLayoutResId());
        // Binding must follow setContentView, because the views are looked up in the inflated
        // content; onCreateView then runs with bound fields.
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);
        onCreateView();
    }

    public int getViewGravity() {
        return Gravity.CENTER;
    }

    public int getLayoutParamsWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public int getLayoutParamsHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

}
