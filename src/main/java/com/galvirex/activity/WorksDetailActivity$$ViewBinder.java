/*
 * Connects WorksDetailActivity's view fields and click handlers to its inflated layout in the
 * ButterKnife style. bind looks up each view by resource id with findRequiredView, casts it, and
 * stores it into the matching package-private field of the target. The quoted strings name the
 * field or method, and they appear in the error if a view is missing or has the wrong type. Two
 * views get debouncing click listeners that forward to openUserDetail and toRelease. unbind clears
 * the same ten fields so the activity no longer holds references to its views.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.galvirex.view.RoundedImageView;

public class WorksDetailActivity$$ViewBinder<T extends WorksDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view and then casts it. castView checks the type, so a layout change
        // that swaps a view class fails at bind time rather than later when the field is used.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_view_num, "field 'tvViewNum'");
        target.tvViewNum = (TextView) finder.castView(view, R.id.tv_view_num, "field 'tvViewNum'");
        view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
        target.imgIcon = (RoundedImageView) finder.castView(view, R.id.img_icon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_user_id, "field 'tvUserID'");
        target.tvUserID = (TextView) finder.castView(view, R.id.tv_user_id, "field 'tvUserID'");
        view = finder.findRequiredView(source, R.id.recycler_skill, "field 'recyclerViewSkill'");
        target.recyclerViewSkill = (RecyclerView) finder.castView(view, R.id.recycler_skill, "field 'recyclerViewSkill'");
        view = finder.findRequiredView(source, R.id.recycler_type, "field 'recyclerViewType'");
        target.recyclerViewType = (RecyclerView) finder.castView(view, R.id.recycler_type, "field 'recyclerViewType'");
        view = finder.findRequiredView(source, R.id.recycler_images, "field 'recyclerViewImage'");
        target.recyclerViewImage = (RecyclerView) finder.castView(view, R.id.recycler_images, "field 'recyclerViewImage'");
        view = finder.findRequiredView(source, R.id.recycler_works, "field 'recyclerViewWorks'");
        target.recyclerViewWorks = (RecyclerView) finder.castView(view, R.id.recycler_works, "field 'recyclerViewWorks'");
        view = finder.findRequiredView(source, R.id.tv_look_user, "method 'openUserDetail'");
        // The debouncing listener ignores further clicks until its re-enable step, posted to the
        // main thread, has run. A fast double tap therefore calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openUserDetail();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_release, "method 'toRelease'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRelease();
            }
        });
    }
    /**
     * Only the view fields are cleared here; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvTime = null;
        target.tvViewNum = null;
        target.imgIcon = null;
        target.tvUserName = null;
        target.tvUserID = null;
        target.recyclerViewSkill = null;
        target.recyclerViewType = null;
        target.recyclerViewImage = null;
        target.recyclerViewWorks = null;
    }
}
