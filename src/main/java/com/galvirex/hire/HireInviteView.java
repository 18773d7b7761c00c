/*
 * Screen contract that HireInvitePresenter calls for progress, messages, successful submission and
 * reaching the hire limit.
 */
package com.galvirex.hire;

import android.content.Context;

import com.galvirex.modelv2.Hire;

public interface HireInviteView {
    void onSubmitSuccess(Hire hire);

    void showMsg(String msg);

    void onReachedHireLimit();

    void showProgressDialog(String msg);

    void hideProgressDialog();

    Context getContext();
}
