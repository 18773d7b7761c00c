/*
 * Callbacks WorkEditPresenter uses to show or hide progress and to report a finished submit.
 */
package com.galvirex.sign.editwork;

import android.content.Context;

public interface WorkEditView {
    Context getContext();

    void showMsg(String msg);

    void showProgressDialog();

    void hideProgressDialog();

    void onSubmitSuccess();
}
