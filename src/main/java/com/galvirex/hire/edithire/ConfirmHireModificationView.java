/*
 * Callbacks the presenter drives: the progress dialog, which of submit button or agree/disagree
 * bar is visible, result notices, and the payment handoff.
 */
package com.galvirex.hire.edithire;

import android.content.Context;

import com.galvirex.hire.IProgressView;

public interface ConfirmHireModificationView extends IProgressView{
    Context getContext();

    void onAgressSuccess();

    void onDisagreeSuccess();

    void setConfirmOperationBarVisible(boolean visible);

    void setSubmitButtonVisible(boolean visible);

    void onSubmitSuccess(boolean needPayPriceDiff);

    void gotoPay(String hireId, int payType);
}
