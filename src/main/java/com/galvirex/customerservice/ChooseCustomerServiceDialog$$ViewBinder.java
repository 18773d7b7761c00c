/*
 * Connects three views in the customer-service dialog to its package-private handlers through
 * ButterKnife. For each one, bind finds the view by id with findRequiredView, which fails when the
 * layout lacks it and names the method in the message. It then attaches a
 * DebouncingOnClickListener that ignores rapid repeat clicks and calls the target method. unbind
 * does nothing, so the listeners stay on the views.
 */
package com.galvirex.customerservice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ChooseCustomerServiceDialog$$ViewBinder<T extends ChooseCustomerServiceDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This opens a chat with the cached exclusive manager.
        view = finder.findRequiredView(source, R.id.ll_exclusive_customer_service, "method 'contactExclusiveService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.contactExclusiveService();
            }
        });
        // This falls back to general online feedback.
        view = finder.findRequiredView(source, R.id.ll_online_customer_service, "method 'contactOnlineService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.contactOnlineService();
            }
        });
        // This only dismisses the dialog.
        view = finder.findRequiredView(source, R.id.btn_close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.close();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
