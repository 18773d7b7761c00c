/*
 * ButterKnife view binder for VerifyPhoneActivity. bind finds the masked phone label, the code
 * input, the send-code label and the tip label by id and stores them in the activity's fields. It
 * wires debounced clicks on the send-code label to sendCode() and on the confirm button to
 * confirm(). unbind nulls the four stored fields.
 */
package com.galvirex.verifyphone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class VerifyPhoneActivity$$ViewBinder<T extends com.galvirex.verifyphone.VerifyPhoneActivity>
        implements ButterKnife.ViewBinder<T> {

    public VerifyPhoneActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field \'mTvPhone\'");
        target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field \'mTvPhone\'");

        view = (View) finder.findRequiredView(source, R.id.et_code, "field \'mEtCode\'");
        target.mEtCode = (EditText) finder.castView(view, R.id.et_code, "field \'mEtCode\'");

        view = (View) finder.findRequiredView(source, R.id.tv_send_code, "field \'mTvSendCode\' and method \'sendCode\'");
        target.mTvSendCode = (TextView) finder.castView(view, R.id.tv_send_code, "field \'mTvSendCode\'");
        // A click on the send-code label calls sendCode(); during the countdown the activity turns
        // these clicks off with setClickable(false).
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                    target.sendCode();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_tip, "field \'mTvTip\'");
        target.mTvTip = (TextView) finder.castView(view, R.id.tv_tip, "field \'mTvTip\'");

        // The confirm button is needed only for its click, so it is looked up but not kept in a
        // field, and unbind has nothing of it to clear.
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "method \'confirm\'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                    target.confirm();
            }
        });
    }

    @Override
    public void unbind(T activity) {
        activity.mTvPhone = null;

        activity.mEtCode = null;

        activity.mTvSendCode = null;

        activity.mTvTip = null;

    }

}
