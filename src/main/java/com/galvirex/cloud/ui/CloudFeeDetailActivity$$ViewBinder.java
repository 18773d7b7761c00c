/*
 * Generated ButterKnife binder: bind looks up ll_container in the activity's view tree and assigns
 * it to mLlContainer, failing if the view is missing, and unbind clears the field again.
 */
package com.galvirex.cloud.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvirex.R;

public class CloudFeeDetailActivity$$ViewBinder<T extends com.galvirex.cloud.ui.CloudFeeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
        target.mLlContainer = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mLlContainer = null;
    }
}
