/*
 * Connects SaveMoneyActivity to its layout: bind finds the title text and the web view by ID, each
 * required to exist, and casts them into the activity's fields, while unbind sets those two fields
 * back to null.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class SaveMoneyActivity$$ViewBinder<T extends SaveMoneyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.menuTitle = finder.castView(finder.findRequiredView(source, R.id.menu_title, "field 'menuTitle'"), R.id.menu_title, "field 'menuTitle'");
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
        ((View) finder.findRequiredView(source, R.id.menu_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.menu_close, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.menuTitle = null;
        target.mWebView = null;
    }
}
