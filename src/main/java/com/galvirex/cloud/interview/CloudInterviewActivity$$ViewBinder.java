/*
 * Looks up four views of the interview screen by id, casts each one and stores it in the
 * activity's package-visible fields. It then connects the reject and accept buttons to the
 * activity's reject and approve methods. bind must run after the layout is set so that the lookups
 * can find the views, and unbind clears the view fields again.
 */
package com.galvirex.cloud.interview;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CloudInterviewActivity$$ViewBinder<T extends CloudInterviewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with a message naming the field if the id is not in the
        // layout, and castView fails the same way if the view has the wrong type.
        view = finder.findRequiredView(source, R.id.impressions, "field 'mImpressionsLayout'");
        target.mImpressionsLayout = (TagFlowLayout) finder.castView(view, R.id.impressions, "field 'mImpressionsLayout'");
        view = finder.findRequiredView(source, R.id.ll_stars, "field 'mLlStars'");
        target.mLlStars = (LinearLayout) finder.castView(view, R.id.ll_stars, "field 'mLlStars'");
        view = finder.findRequiredView(source, R.id.tv_star_level, "field 'mTvStartLevel'");
        target.mTvStartLevel = (TextView) finder.castView(view, R.id.tv_star_level, "field 'mTvStartLevel'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = (EditText) finder.castView(view, R.id.et_content, "field 'mEtContent'");
        view = finder.findRequiredView(source, R.id.btn_no, "method 'reject'");
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap does not call reject twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.reject();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_yes, "method 'approve'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.approve();
            }
        });
    }

    /**
     * Only the four view fields are cleared here; the button click listeners stay attached to
     * their views.
     */
    @Override public void unbind(T target) {
        target.mImpressionsLayout = null;
        target.mLlStars = null;
        target.mTvStartLevel = null;
        target.mEtContent = null;
    }
}
