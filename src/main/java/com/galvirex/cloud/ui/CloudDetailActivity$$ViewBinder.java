/*
 * Fills the activity's view fields from its inflated layout, wires one click handler, and clears
 * those fields again on unbind. bind looks up each id in source through the finder, casts the view
 * to the target field's declared type and assigns it. The member-info row is the one view that
 * also gets a listener. unbind sets every field that bind assigned back to null, so both methods
 * must list the same fields whenever the layout bindings change. bind has to run after the layout
 * is set, because every lookup is required.
 */
package com.galvirex.cloud.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.widget.UserAvatarView;

public class CloudDetailActivity$$ViewBinder<T extends CloudDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the layout, and castView does the same when the view is not of the field's type. A
        // renamed id or a changed widget type therefore surfaces here at bind time, not later as a
        // null field.
        target.mTvPriceType = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_type, "field 'mTvPriceType'"), R.id.tv_price_type, "field 'mTvPriceType'");
        target.mTvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mTvTaxType = finder.castView((View) finder.findRequiredView(source, R.id.tv_tax_type, "field 'mTvTaxType'"), R.id.tv_tax_type, "field 'mTvTaxType'");
        target.mIvVipMark = finder.castView((View) finder.findRequiredView(source, R.id.iv_vip_mark, "field 'mIvVipMark'"), R.id.iv_vip_mark, "field 'mIvVipMark'");
        target.mTvWorkTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'"), R.id.tv_work_time, "field 'mTvWorkTime'");
        target.mTvType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'"), R.id.tv_type, "field 'mTvType'");
        target.mTvSkill = finder.castView((View) finder.findRequiredView(source, R.id.tv_skill, "field 'mTvSkill'"), R.id.tv_skill, "field 'mTvSkill'");
        target.mTvStartTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'"), R.id.tv_start_time, "field 'mTvStartTime'");
        target.mIvAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
        View view;
        // The view is kept in a local because it is used twice: it is assigned to mLlMemberInfo
        // and it receives the click listener. Its description names both the field and the method,
        // so a missing id reports both.
        view = (View) finder.findRequiredView(source, R.id.ll_member_info, "field 'mLlMemberInfo' and method 'showMemberContactInfo'");
        target.mLlMemberInfo = finder.castView(view, R.id.ll_member_info, "field 'mLlMemberInfo'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // starts only one contact lookup in showMemberContactInfo.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMemberContactInfo();
            }
        });
        target.mTvMemberName = finder.castView((View) finder.findRequiredView(source, R.id.tv_member_name, "field 'mTvMemberName'"), R.id.tv_member_name, "field 'mTvMemberName'");
        target.mTvMemberRole = finder.castView((View) finder.findRequiredView(source, R.id.tv_member_role, "field 'mTvMemberRole'"), R.id.tv_member_role, "field 'mTvMemberRole'");
        target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.containerFl = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'containerFl'"), R.id.container, "field 'containerFl'");
        target.clLayout = finder.castView((View) finder.findRequiredView(source, R.id.cl_layout, "field 'clLayout'"), R.id.cl_layout, "field 'clLayout'");
        target.llUnsiged = finder.castView((View) finder.findRequiredView(source, R.id.llUnsiged, "field 'llUnsiged'"), R.id.llUnsiged, "field 'llUnsiged'");
        target.tvUnsigned = finder.castView((View) finder.findRequiredView(source, R.id.tvUnsigned, "field 'tvUnsigned'"), R.id.tvUnsigned, "field 'tvUnsigned'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the view references held by the activity. Any code that
        // touches these fields after unbind sees null.
        target.mTvPriceType = null;
        target.mTvMoney = null;
        target.mTvTaxType = null;
        target.mIvVipMark = null;
        target.mTvWorkTime = null;
        target.mTvType = null;
        target.mTvSkill = null;
        target.mTvStartTime = null;
        target.mIvAvatar = null;
        target.mLlMemberInfo = null;
        target.mTvMemberName = null;
        target.mTvMemberRole = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.containerFl = null;
        target.clLayout = null;
        target.llUnsiged = null;
        target.tvUnsigned = null;
    }
}
