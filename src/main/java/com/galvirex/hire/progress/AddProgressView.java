/*
 * Callbacks the progress presenter uses to drive its screen: messages, the busy dialog, success,
 * and a context.
 */
package com.galvirex.hire.progress;

import android.content.Context;

public interface AddProgressView {

    void showMsg(String msg);

    void showProgressDialog(String msg);

    void onSubmitSuccess();

    void hideProgressDialog();

    Context getContext();

}
