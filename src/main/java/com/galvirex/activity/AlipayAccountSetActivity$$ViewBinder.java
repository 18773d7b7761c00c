/*
 * Binds the view with id et_alipay into the target's etAlipay field as an EditText, and sets the
 * field back to null on unbind.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galvirex.R;

public class AlipayAccountSetActivity$$ViewBinder<T extends AlipayAccountSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_alipay, "field 'etAlipay'");
        target.etAlipay = (EditText) finder.castView(view, R.id.et_alipay, "field 'etAlipay'");
    }

    @Override
    public void unbind(T target) {
        target.etAlipay = null;
    }
}
