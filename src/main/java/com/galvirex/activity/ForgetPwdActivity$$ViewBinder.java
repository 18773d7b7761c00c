/*
 * Binds ForgetPwdActivity's views. Each required view is looked up by id, cast and stored in the
 * target's field, and the area, code and confirm views get debouncing click listeners that all
 * forward to onViewClick, which tells them apart by id. findRequiredView fails with the given
 * description when the layout lacks that id.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_area, "field 'areaTv' and method 'onViewClick'");
        target.areaTv = finder.castView(view, R.id.tv_area, "field 'areaTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.phoneNumberEt = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'phoneNumberEt'"), R.id.et_phone, "field 'phoneNumberEt'");
        target.codeEt = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'codeEt'"), R.id.et_code, "field 'codeEt'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'codeTv' and method 'onViewClick'");
        target.codeTv = finder.castView(view, R.id.tv_code, "field 'codeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The confirm button has no field; it is only wired to onViewClick.
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls the four fields but leaves the click listeners attached to the views.
        target.areaTv = null;
        target.phoneNumberEt = null;
        target.codeEt = null;
        target.codeTv = null;
    }
}
