/*
 * Binds the captcha views of the email login screen to the activity. bind finds each of three
 * required views by id in the source and casts it into the target's package-visible field. It also
 * puts a click listener on the captcha image that calls onViewClick. unbind sets the same three
 * fields back to null, so the activity no longer holds those views.
 */
package com.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class LoginActivity4Email$$ViewBinder<T extends LoginActivity4Email> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_verify_code, "field 'verifyCodeLayout'");
        target.verifyCodeLayout = finder.castView(view, R.id.ll_verify_code, "field 'verifyCodeLayout'");
        // The description names both the field and the method, so the error for a missing view
        // reports every use of this id.
        view = finder.findRequiredView(source, R.id.iv_verify_code, "field 'verifyCodeIv' and method 'onViewClick'");
        target.verifyCodeIv = finder.castView(view, R.id.iv_verify_code, "field 'verifyCodeIv'");
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap asks for only one new image.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_verify_code, "field 'verifyCodeEt'");
        target.verifyCodeEt = finder.castView(view, R.id.et_verify_code, "field 'verifyCodeEt'");
    }

    @Override
    public void unbind(T target) {
        target.verifyCodeLayout = null;
        target.verifyCodeIv = null;
        target.verifyCodeEt = null;
    }
}
