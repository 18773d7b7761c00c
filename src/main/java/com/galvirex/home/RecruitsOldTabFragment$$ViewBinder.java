/*
 * Binds the recruits fragment's views and click handlers by resource id, using ButterKnife's
 * Finder against a root `source` object. `bind` looks up each view as required, casts it to the
 * field's type and stores it on the target. Views that also declare a method get a debounced click
 * listener that forwards to that method on the target. `unbind` nulls every field that `bind`
 * assigned. Views bound only to a method are never stored, and `unbind` leaves their listeners
 * attached.
 */
package com.galvirex.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class RecruitsOldTabFragment$$ViewBinder<T extends RecruitsOldTabFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * `target` is final because every anonymous click listener below captures it. Each
     * `findRequiredView` call must find its id under `source`, or binding stops with an error that
     * quotes the description string. The fragment calls this from `onCreateRealView` before it
     * reads any of these fields.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument is only used as text in the error raised when the id is missing or
        // the view's type does not match the field.
        view = finder.findRequiredView(source, R.id.tv_work_way, "field 'mTvWorkWay'");
        target.mTvWorkWay = finder.castView(view, R.id.tv_work_way, "field 'mTvWorkWay'");
        // One lookup serves two bindings: the same view is stored in `mTvLocation` and is also
        // given the listener that calls `chooseLocation`.
        view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'chooseLocation'");
        target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all of its
        // instances. After one click is handled, further clicks on any bound view are dropped
        // until the flag is re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.chooseLocation();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_industry, "field 'mTvIndustry' and method 'chooseIndustry'");
        target.mTvIndustry = finder.castView(view, R.id.tv_industry, "field 'mTvIndustry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.chooseIndustry();
            }
        });
        view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
        // `mVDivider` is declared as a plain View, so no cast is needed. The same holds for the
        // other direct assignments below.
        target.mVDivider = view;
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.loadMoreListView, "field 'mLoadMoreListView'");
        target.mLoadMoreListView = finder.castView(view, R.id.loadMoreListView, "field 'mLoadMoreListView'");
        view = finder.findRequiredView(source, R.id.tv_empty_tip, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty_tip, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.new_head_two, "field 'new_head_two'");
        target.new_head_two = view;
        view = finder.findRequiredView(source, R.id.searchll, "field 'searchll'");
        target.searchll = view;
        view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
        target.tvCancle = view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view = finder.findRequiredView(source, R.id.tuijian, "field 'tuijian'");
        target.tuijian = finder.castView(view, R.id.tuijian, "field 'tuijian'");
        view = finder.findRequiredView(source, R.id.zuixing, "field 'zuixing'");
        target.zuixing = finder.castView(view, R.id.zuixing, "field 'zuixing'");
        view = finder.findRequiredView(source, R.id.quanzhi, "field 'quanzhi'");
        target.quanzhi = finder.castView(view, R.id.quanzhi, "field 'quanzhi'");
        view = finder.findRequiredView(source, R.id.service, "field 'service'");
        target.service = finder.castView(view, R.id.service, "field 'service'");
        view = finder.findRequiredView(source, R.id.choosell, "field 'choosell'");
        target.choosell = finder.castView(view, R.id.choosell, "field 'choosell'");
        // The filter frame is both stored and made clickable. Its click opens the multi-filter
        // popup through `recuritsFilter`.
        view = finder.findRequiredView(source, R.id.recurits_filter, "field 'recurits_filter' and method 'recuritsFilter'");
        target.recurits_filter = finder.castView(view, R.id.recurits_filter, "field 'recurits_filter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.recuritsFilter();
            }
        });
        view = finder.findRequiredView(source, R.id.recurits_filter_iv, "field 'recurits_filter_iv'");
        target.recurits_filter_iv = view;
        view = finder.findRequiredView(source, R.id.topGb, "field 'topGb'");
        target.topGb = finder.castView(view, R.id.topGb, "field 'topGb'");
        // The field and the handler share the name `vipArea`. Both come from the same view: the
        // field receives the view and the listener calls the method.
        view = finder.findRequiredView(source, R.id.vip_area, "field 'vipArea' and method 'vipArea'");
        target.vipArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.vipArea();
            }
        });
        view = finder.findRequiredView(source, R.id.recruit_container, "field 'recruit_container'");
        target.recruit_container = view;
        view = finder.findRequiredView(source, R.id.recruit_view, "field 'recruit_view'");
        target.recruit_view = view;
        view = finder.findRequiredView(source, R.id.statusBarHeightView, "field 'statusBarHeightView'");
        target.statusBarHeightView = view;
        // This and the views that follow are method-only bindings. Each view is looked up only to
        // attach its listener and is not kept on the target.
        view = finder.findRequiredView(source, R.id.tv_my_request, "method 'gotoMyRecruitRequest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.gotoMyRecruitRequest();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search, "method 'ivSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ivSearch();
            }
        });
        view = finder.findRequiredView(source, R.id.no_filter, "method 'noFilter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.noFilter();
            }
        });
        view = finder.findRequiredView(source, R.id.toworkbench, "method 'toWorkbench'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toWorkbench();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add, "method 'newChooseIndustry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.newChooseIndustry();
            }
        });
    }

    /**
     * Clears exactly the fields set in `bind`, in the same order. Click listeners stay on the
     * views, and method-only views were never held.
     */
    @Override public void unbind(T target) {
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
