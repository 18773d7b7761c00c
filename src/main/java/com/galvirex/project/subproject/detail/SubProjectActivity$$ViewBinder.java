/*
 * Wires SubProjectActivity's views for ButterKnife. bind looks up each view by id in the source,
 * casts it to the field's declared type and stores it on the target. unbind nulls the same fields.
 * The member-info row is bound both as a field and as a click target that calls
 * showMemberContactInfo. Every lookup is required, so a layout missing one of these ids fails
 * binding instead of leaving a null field, and the description string names the field in that
 * failure.
 */
package com.galvirex.project.subproject.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.widget.UserAvatarView;

public class SubProjectActivity$$ViewBinder<T extends SubProjectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each lookup-and-cast pair fills one field, in the
        // order the fields are declared on the activity.
        View view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.tv_tax_type, "field 'mTvTaxType'");
        target.mTvTaxType = finder.castView(view, R.id.tv_tax_type, "field 'mTvTaxType'");
        view = finder.findRequiredView(source, R.id.iv_vip_mark, "field 'mIvVipMark'");
        target.mIvVipMark = finder.castView(view, R.id.iv_vip_mark, "field 'mIvVipMark'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.tv_skills, "field 'mTvSkills'");
        target.mTvSkills = finder.castView(view, R.id.tv_skills, "field 'mTvSkills'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        // This description names both the field and the method because the same view serves both.
        // The click goes through a debouncing listener, which ignores clicks that arrive too close
        // together.
        view = finder.findRequiredView(source, R.id.ll_member_info, "field 'mLlMemberInfo' and method 'showMemberContactInfo'");
        target.mLlMemberInfo = finder.castView(view, R.id.ll_member_info, "field 'mLlMemberInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMemberContactInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_member_name, "field 'mTvMemberName'");
        target.mTvMemberName = finder.castView(view, R.id.tv_member_name, "field 'mTvMemberName'");
        view = finder.findRequiredView(source, R.id.tv_member_role, "field 'mTvMemberRole'");
        target.mTvMemberRole = finder.castView(view, R.id.tv_member_role, "field 'mTvMemberRole'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.iv_price_info, "field 'mIvPriceInfo'");
        target.mIvPriceInfo = finder.castView(view, R.id.iv_price_info, "field 'mIvPriceInfo'");
        view = finder.findRequiredView(source, R.id.llUnsiged, "field 'llUnsiged'");
        target.llUnsiged = finder.castView(view, R.id.llUnsiged, "field 'llUnsiged'");
        view = finder.findRequiredView(source, R.id.tvUnsigned, "field 'tvUnsigned'");
        target.tvUnsigned = finder.castView(view, R.id.tvUnsigned, "field 'tvUnsigned'");
    }

    /**
     * Nulls every field that bind set, so the activity holds no view references after unbinding.
     * The click listener stays on the view itself.
     */
    @Override
    public void unbind(T target) {
        target.mTvMoney = null;
        target.mTvTaxType = null;
        target.mIvVipMark = null;
        target.mTvType = null;
        target.mTvSkills = null;
        target.mTvTime = null;
        target.mIvAvatar = null;
        target.mLlMemberInfo = null;
        target.mTvMemberName = null;
        target.mTvMemberRole = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIvPriceInfo = null;
        target.llUnsiged = null;
        target.tvUnsigned = null;
    }
}
