/*
 * Connects RecruitsTabFragment to the views of its layout through ButterKnife. bind takes a Finder
 * and a source holding the inflated views, looks up each id, casts the view to the field's type
 * and stores it on the target. For some ids it also sets a debounced click listener that calls a
 * method on the target. unbind sets each field that bind filled back to null. bind must run before
 * the fragment reads any of these fields, and unbind does not detach the listeners, which stay on
 * the views.
 */
package com.galvirex.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.galvirex.view.LoadMoreListView;
import com.galvirex.view.RefreshLayout;

public class RecruitsTabFragment$$ViewBinder<T extends RecruitsTabFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup goes through findRequiredView, so a layout missing any of these ids makes bind
     * fail on that id, with the quoted description naming the field or method it was meant for.
     * castView fails the same way when the view found is not of the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvWorkWay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_work_way, "field 'mTvWorkWay'"), R.id.tv_work_way, "field 'mTvWorkWay'");
        // One local is reused for each view that needs both a field and a listener, so the view is
        // looked up once and the same instance is stored and given the click handler.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'chooseLocation'");
        target.mTvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
        // The debouncing listener ignores clicks that arrive before the main thread has handled
        // the previous one, so a fast double tap does not call chooseLocation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseLocation();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_industry, "field 'mTvIndustry' and method 'chooseIndustry'");
        target.mTvIndustry = (TextView) finder.castView(view, R.id.tv_industry, "field 'mTvIndustry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseIndustry();
            }
        });
        // Fields typed as plain View skip castView, since any view found under the id already
        // fits.
        target.mVDivider = (View) finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
        // The refresh and list views are custom classes from com.galvirex.view; castView only
        // checks that the found view is an instance of them.
        target.mRefreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'"), R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
        target.mLoadMoreListView = (LoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.loadMoreListView, "field 'mLoadMoreListView'"), R.id.loadMoreListView, "field 'mLoadMoreListView'");
        target.mTvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_tip, "field 'mTvEmpty'"), R.id.tv_empty_tip, "field 'mTvEmpty'");
        target.new_head_two = (View) finder.findRequiredView(source, R.id.new_head_two, "field 'new_head_two'");
        target.searchll = (View) finder.findRequiredView(source, R.id.searchll, "field 'searchll'");
        target.tvCancle = (View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
        target.mEtSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
        target.mIvClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'");
        target.tuijian = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tuijian, "field 'tuijian'"), R.id.tuijian, "field 'tuijian'");
        target.zuixing = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zuixing, "field 'zuixing'"), R.id.zuixing, "field 'zuixing'");
        target.quanzhi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.quanzhi, "field 'quanzhi'"), R.id.quanzhi, "field 'quanzhi'");
        target.service = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service, "field 'service'"), R.id.service, "field 'service'");
        target.choosell = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.choosell, "field 'choosell'"), R.id.choosell, "field 'choosell'");
        // recurits_filter and the iv_filter view bound further down both send their clicks to
        // recuritsFilter, so the two views trigger the same action.
        view = (View) finder.findRequiredView(source, R.id.recurits_filter, "field 'recurits_filter' and method 'recuritsFilter'");
        target.recurits_filter = (FrameLayout) finder.castView(view, R.id.recurits_filter, "field 'recurits_filter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recuritsFilter();
            }
        });
        target.recurits_filter_iv = (View) finder.findRequiredView(source, R.id.recurits_filter_iv, "field 'recurits_filter_iv'");
        target.topGb = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.topGb, "field 'topGb'"), R.id.topGb, "field 'topGb'");
        target.vipArea = (View) finder.findRequiredView(source, R.id.vip_area, "field 'vipArea'");
        target.recruit_container = (View) finder.findRequiredView(source, R.id.recruit_container, "field 'recruit_container'");
        target.recruit_view = (View) finder.findRequiredView(source, R.id.recruit_view, "field 'recruit_view'");
        target.statusBarHeightView = (View) finder.findRequiredView(source, R.id.statusBarHeightView, "field 'statusBarHeightView'");
        // From here on the views have no field: they are looked up only to attach a listener, so
        // after bind the fragment reaches them only through those listeners, and unbind has
        // nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.tv_my_request, "method 'gotoMyRecruitRequest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoMyRecruitRequest();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_filter, "method 'recuritsFilter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recuritsFilter();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_search, "method 'ivSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivSearch();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.no_filter, "method 'noFilter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noFilter();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toworkbench, "method 'toWorkbench'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toWorkbench();
            }
        });
        // iv_add calls newChooseIndustry, a separate method from the chooseIndustry that
        // tv_industry calls.
        view = (View) finder.findRequiredView(source, R.id.iv_add, "method 'newChooseIndustry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newChooseIndustry();
            }
        });
    }

    /**
     * Clears the 24 view fields that bind assigned, in the same order, so the fragment holds no
     * view references after its views go away. The listeners set in bind stay on the views and
     * still call the target's methods.
     */
    @Override
    public void unbind(T target) {
        target.mTvWorkWay = null;
        target.mTvLocation = null;
        target.mTvIndustry = null;
        target.mVDivider = null;
        target.mRefreshLayout = null;
        target.mLoadMoreListView = null;
        target.mTvEmpty = null;
        target.new_head_two = null;
        target.searchll = null;
        target.tvCancle = null;
        target.mEtSearch = null;
        target.mIvClose = null;
        target.tuijian = null;
        target.zuixing = null;
        target.quanzhi = null;
        target.service = null;
        target.choosell = null;
        target.recurits_filter = null;
        target.recurits_filter_iv = null;
        target.topGb = null;
        target.vipArea = null;
        target.recruit_container = null;
        target.recruit_view = null;
        target.statusBarHeightView = null;
    }
}
