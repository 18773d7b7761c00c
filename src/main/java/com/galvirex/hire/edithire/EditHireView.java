/*
 * View contract: context, hire display, progress dialog, and navigation to confirmation.
 */
package com.galvirex.hire.edithire;

import android.content.Context;

import com.galvirex.modelv2.Hire;

public interface EditHireView {

    Context getContext();

    void setHire(Hire hire);

    void showProgressDialog(String msg);

    void hideProgressDialog();

    void gotoConfirm();
}
