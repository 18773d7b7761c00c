package com.galvirex.view;

import android.content.Context;

import com.galvirex.dailog.TipDialog;

/**
 * Tells the user that the receipt limit is reached (server status -11), with the server's message.
 */
public class ReceiptLimitTipDialogHelper {

    public static void show(Context context, String message) {
        TipDialog dialog = new TipDialog(context);
        dialog.setCustomTitle("提示");
        dialog.setMessage(message);
        dialog.show();
    }
}
