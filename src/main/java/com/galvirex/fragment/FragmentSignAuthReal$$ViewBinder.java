/*
 * Binds ten views of the sign-auth fragment to its fields and sends every click on them to the
 * fragment's single onViewClicked handler, which tells them apart by view id.
 * ButterKnife.bind(this, view) in FragmentSignAuthReal.onCreateView calls bind once the layout is
 * inflated, so the fields are usable only after that call. unbind only nulls the fields; the click
 * listeners stay on the views.
 */
package com.galvirex.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltabex.view.EditItemView;
import com.galvirex.R;

/**
 * The type parameter lets this binder fill subclasses of the fragment too, since it only touches
 * the fields and the onViewClicked method declared there.
 */
public class FragmentSignAuthReal$$ViewBinder<T extends FragmentSignAuthReal> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; each block does find, cast into the field, then
        // attach a listener, and the order between blocks doesn't matter.
        View view;
        // findRequiredView throws when the id is absent from the inflated layout, and the quoted
        // description goes into that error message, so a layout missing any of these ten ids fails
        // at bind time rather than with a later null field.
        view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        // castView converts the found View to the field's declared type (Button here, ImageView or
        // EditItemView below) and reports a mismatch using the given description.
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the next button
        // or an image doesn't start two submissions or two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_idcard_font, "field 'ivIdcardFont' and method 'onViewClicked'");
        target.ivIdcardFont = finder.castView(view, R.id.iv_idcard_font, "field 'ivIdcardFont'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdcardBack' and method 'onViewClicked'");
        target.ivIdcardBack = finder.castView(view, R.id.iv_idcard_back, "field 'ivIdcardBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // The EditItemView rows are clickable as a whole; tapping one opens an edit dialog or
        // another screen from onViewClicked instead of editing inline.
        view = (View) finder.findRequiredView(source, R.id.eiv_username, "field 'eivUserName' and method 'onViewClicked'");
        target.eivUserName = finder.castView(view, R.id.eiv_username, "field 'eivUserName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.eiv_idcard, "field 'eivIdcard' and method 'onViewClicked'");
        target.eivIdcard = finder.castView(view, R.id.eiv_idcard, "field 'eivIdcard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.eiv_mobile, "field 'eivMobile' and method 'onViewClicked'");
        target.eivMobile = finder.castView(view, R.id.eiv_mobile, "field 'eivMobile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.eiv_email, "field 'eivEmail' and method 'onViewClicked'");
        target.eivEmail = finder.castView(view, R.id.eiv_email, "field 'eivEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.eiv_alipay, "field 'eivAlipay' and method 'onViewClicked'");
        target.eivAlipay = finder.castView(view, R.id.eiv_alipay, "field 'eivAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.eiv_weichat, "field 'eivWeichat' and method 'onViewClicked'");
        target.eivWeichat = finder.castView(view, R.id.eiv_weichat, "field 'eivWeichat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.eiv_qq, "field 'eivQq' and method 'onViewClicked'");
        target.eivQq = finder.castView(view, R.id.eiv_qq, "field 'eivQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the ten fields so the fragment no longer holds them after unbinding; nothing here
     * clears the listeners or the fragment reference they capture.
     */
    @Override
    public void unbind(T target) {
        target.mBtnNext = null;
        target.ivIdcardFont = null;
        target.ivIdcardBack = null;
        target.eivUserName = null;
        target.eivIdcard = null;
        target.eivMobile = null;
        target.eivEmail = null;
        target.eivAlipay = null;
        target.eivWeichat = null;
        target.eivQq = null;
    }
}
