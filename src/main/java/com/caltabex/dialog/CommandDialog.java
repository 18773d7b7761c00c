/*
 * Collects dialog settings through chained setters that each store one field and return the same
 * instance, then show builds and displays a platform AlertDialog from them. Message and title are
 * set only when non-empty; both buttons are always added, with default labels when none was given.
 */
package com.caltabex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fast.library.utils.StringUtils;
import com.galvirex.R;

/**
 * 通用的 dialog
 */
public class CommandDialog {

    private Context context;
    private String title;
    private String message;
    private String confirmText;
    private String cancelText;

    private DialogInterface.OnClickListener confirmListener;
    private DialogInterface.OnClickListener cancelListener;

    public CommandDialog(Context context) {
        this.context = context;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog);

        if (StringUtils.isNotEmpty(this.message)) {
            builder.setMessage(this.message);
        }

        if (StringUtils.isNotEmpty(this.title)) {
            builder.setTitle(title);
        }

        // The default label is written back into the field, so a later show call reuses it, and it
        // replaces an empty string passed in earlier.
        if (StringUtils.isEmpty(confirmText)) {
            confirmText = "确定";
        }

        if (StringUtils.isEmpty(cancelText)) {
            cancelText = "取消";
        }

        // A listener left unset stays null, and the platform button then only closes the dialog
        // with no callback.
        builder.setPositiveButton(confirmText, this.confirmListener);
        builder.setNegativeButton(cancelText, this.cancelListener);

        builder.create().show();
    }

    public CommandDialog cancelListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public CommandDialog cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommandDialog confirmListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public CommandDialog confirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CommandDialog message(String message) {
        this.message = message;
        return this;
    }

    public CommandDialog title(String title) {
        this.title = title;
        return this;
    }

}
