/*
 * Binds HireDetailsActivity's header views, tab layout and pager to its fields through
 * ButterKnife's Finder. It also attaches a click handler to the member info row and clears every
 * bound field in unbind. ButterKnife.bind(this) in the activity's onCreate leads here, so these
 * fields are usable only after that call.
 */
package com.galvirex.hire.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.widget.UserAvatarView;

public class HireDetailsActivity$$ViewBinder<T extends HireDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout, and castView checks the view's type. The fields are assigned directly, so they
        // must stay non-private and in the same package.
        target.mTvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mTvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'"), R.id.tv_start_time, "field 'mTvStartTime'");
        target.mTvEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'"), R.id.tv_end_time, "field 'mTvEndTime'");
        target.mTvWorkTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'"), R.id.tv_work_time, "field 'mTvWorkTime'");
        View view;
        // The member row is looked up once and used both for the field and for the click listener.
        view = (View) finder.findRequiredView(source, R.id.ll_member_info, "field 'mLlMemberInfoContainer' and method 'showMemberContactInfo'");
        target.mLlMemberInfoContainer = (LinearLayout) finder.castView(view, R.id.ll_member_info, "field 'mLlMemberInfoContainer'");
        // DebouncingOnClickListener drops clicks that arrive before a previous one has been
        // handled, so rapid taps start one contact request instead of several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMemberContactInfo();
            }
        });
        target.mIvMemberAvatar = (UserAvatarView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvMemberAvatar'"), R.id.iv_avatar, "field 'mIvMemberAvatar'");
        target.mTvMemberName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_member_name, "field 'mTvMemberName'"), R.id.tv_member_name, "field 'mTvMemberName'");
        target.mTvMemberRoleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_member_role, "field 'mTvMemberRoleName'"), R.id.tv_member_role, "field 'mTvMemberRoleName'");
        target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields keeps the activity from holding views after unbinding. The click
        // listener on the member row is not removed here.
        target.mTvMoney = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvWorkTime = null;
        target.mLlMemberInfoContainer = null;
        target.mIvMemberAvatar = null;
        target.mTvMemberName = null;
        target.mTvMemberRoleName = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
