/*
 * Binds the click on R.id.credit_score_text to HomeFragment.onViewClicked through ButterKnife's
 * Finder, and wraps it in a DebouncingOnClickListener so that rapid repeated taps collapse into
 * one call. unbind releases nothing.
 */
package com.galvirex.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class HomeFragment$$ViewBinder<T extends com.galvirex.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the target method, and findRequiredView uses it when it reports a
        // missing view.
        view = finder.findRequiredView(source, R.id.credit_score_text, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
    }
}
