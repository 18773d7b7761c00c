/*
 * ButterKnife view binder for VerifyByPhoneIdCardActivity. bind finds the phone field, the ID card
 * field and the confirm button in the source by id, casts them into the activity's fields, and
 * hooks the button to confirm() through a debouncing listener. unbind clears those three fields.
 */
package com.galvirex.verifyphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class VerifyByPhoneIdCardActivity$$ViewBinder<T extends com.galvirex.verifyphone.VerifyByPhoneIdCardActivity>
        implements ButterKnife.ViewBinder<T> {

    public VerifyByPhoneIdCardActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field \'mEtPhone\'");
        target.mEtPhone = (TextView) finder.castView(view, R.id.et_phone, "field \'mEtPhone\'");

        view = (View) finder.findRequiredView(source, R.id.et_id_card, "field \'mEtIdCard\'");
        target.mEtIdCard = (EditText) finder.castView(view, R.id.et_id_card, "field \'mEtIdCard\'");

        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field \'mBtnConfirm\' and method \'confirm\'");
        target.mBtnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field \'mBtnConfirm\'");
        // The listener goes on the view that was found, which is the same object as mBtnConfirm.
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
        // handled, so one double tap does not send two checks.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                    target.confirm();
            }
        });
    }

    @Override
    public void unbind(T activity) {
        // Only the field references are cleared; the click listener stays set on the button.
        activity.mEtPhone = null;

        activity.mEtIdCard = null;

        activity.mBtnConfirm = null;

    }

}
