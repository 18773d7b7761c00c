/*
 * Binds the eight views of ServicesFragment_'s layout into its fields and wires each of them to
 * onViewClicked through a debounced listener. Every id goes through findRequiredView, so a layout
 * missing any of them fails at bind time; the TextView fields also pass through castView. Both the
 * clickable text and its container get listeners: yunduanLlClick/yunduanLl, guyongClick/guyongLl,
 * developClick/developFl and lingxinbaoClick/lingxinbaoFl. onViewClicked acts only on the text
 * ids. unbind nulls all eight fields.
 */
package com.galvirex.home.developers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ServicesFragment_$$ViewBinder<T extends ServicesFragment_> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.yunduanLlClick, "field 'yunduanLlClick' and method 'onViewClicked'");
        target.yunduanLlClick = (TextView) finder.castView(view, R.id.yunduanLlClick, "field 'yunduanLlClick'");
        // ButterKnife's debouncing listener ignores repeated clicks that come in quick succession,
        // so a double tap starts one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.yunduanLl, "field 'yunduanLl' and method 'onViewClicked'");
        // The container is stored as a plain View; its clicks reach onViewClicked but fall to the
        // default case there and do nothing.
        target.yunduanLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.guyongClick, "field 'guyongClick' and method 'onViewClicked'");
        target.guyongClick = (TextView) finder.castView(view, R.id.guyongClick, "field 'guyongClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.guyongLl, "field 'guyongLl' and method 'onViewClicked'");
        target.guyongLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // developClick here is a click target; onViewClicked answers it with the login-gated VIP
        // page.
        view = (View) finder.findRequiredView(source, R.id.developClick, "field 'developClick' and method 'onViewClicked'");
        target.developClick = (TextView) finder.castView(view, R.id.developClick, "field 'developClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.developFl, "field 'developFl' and method 'onViewClicked'");
        target.developFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // lingxinbaoClick's click opens the same web page whichever role is set.
        view = (View) finder.findRequiredView(source, R.id.lingxinbaoClick, "field 'lingxinbaoClick' and method 'onViewClicked'");
        target.lingxinbaoClick = (TextView) finder.castView(view, R.id.lingxinbaoClick, "field 'lingxinbaoClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lingxinbaoFl, "field 'lingxinbaoFl' and method 'onViewClicked'");
        target.lingxinbaoFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears exactly the fields bind set; ServicesFragment_.onDestroyView triggers it through
     * ButterKnife.unbind.
     */
    @Override
    public void unbind(T target) {
        target.yunduanLlClick = null;
        target.yunduanLl = null;
        target.guyongClick = null;
        target.guyongLl = null;
        target.developClick = null;
        target.developFl = null;
        target.lingxinbaoClick = null;
        target.lingxinbaoFl = null;
    }
}
