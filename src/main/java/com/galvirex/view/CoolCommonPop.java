/*
 * Builds a NormalDialog with a cancel button on the left and a confirm button on the right. The
 * listener is kept in a field and read only when a button is clicked, so setting it after ShowPop
 * still takes effect. Only the title, message and gravity arguments shape the dialog.
 */
package com.galvirex.view;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galvirex.dailog.NormalDialog;

/**
 * Confirm/cancel prompt with a title and an optional message. Either button closes it and then
 * tells the listener.
 */
public class CoolCommonPop {

    private PopClickListener popClickListener;

    public interface PopClickListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * With no listener set, either button only closes the dialog.
     */
    public void setPopClickListener(PopClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }

    public void ShowPop(FragmentActivity activity, View parent, int gravity, String title, String content) {
        NormalDialog dialog = new NormalDialog(activity);
        dialog.setCustomTitle(title);
        dialog.setMessage(content);
        dialog.setLeftButton("取消", new NormalDialog.Callback() {
            @Override
            public void onClick(Dialog dialog) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another prompt does not stack it over this one.
                dialog.dismiss();
                if (popClickListener != null) {
                    popClickListener.onCancel();
                }
            }
        });
        dialog.setRightButton("确定", new NormalDialog.Callback() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                if (popClickListener != null) {
                    popClickListener.onConfirm();
                }
            }
        });
        dialog.show();
        // Gravity is applied to the shown dialog's window to place it on the screen; for example,
        // Gravity.BOTTOM moves it to the bottom edge.
        dialog.getWindow().setGravity(gravity);
    }
}
