/*
 * Base for dialogs on the library's BaseDialog: init optionally registers with the event bus,
 * binds annotated views, then calls the subclass hook onCreate, and destroy unregisters again.
 */
package com.caltabex.dialog;

import android.content.Context;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.event.EventUtils;
import com.fast.library.dialog.BaseDialog;
import com.galvirex.R;

/**
 * 简单的对话框
 */
public abstract class CommonDialog extends BaseDialog {

    public CommonDialog(Context context) {
        this(context, R.style.XXDialog);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonDialog(Context context, int layout, int theme) {
        super(context, layout, theme);
    }

    @Override
    public void onInit() {
        if (isRegisterEventBus()) {
            EventUtils.registerEventBus(this);
        }

        ButterKnife.bind(this);

        // Runs last so subclasses can use the views bound on the line before.
        onCreate();
    }

    abstract public void onCreate();

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isRegisterEventBus()) {
            EventUtils.unRegisterEventBus(this);
        }
    }

    public void toast(String text) {
        ToastHelper.toast(text);
    }

    public void toast(int resId) {
        ToastHelper.toast(resId);
    }

    /**
     * Subclasses return true to opt in; this one answer controls both registering and
     * unregistering, so it must stay fixed for the dialog's life.
     */
    public boolean isRegisterEventBus() {
        return false;
    }

}
