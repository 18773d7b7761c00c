/*
 * Callbacks the presenter uses for progress dialogs, messages, a context and a finished save or
 * delete.
 */
package com.galvirex.activity;

import android.content.Context;

public interface ReturnWorkView {
    void showProgressDialog(boolean squareDialog);

    void showCloseProgressDialog(boolean squareDialog);

    void hideProgressDialog();

    void showMsg(String message);

    Context getContext();

    void onSubmitSuccess();
}
