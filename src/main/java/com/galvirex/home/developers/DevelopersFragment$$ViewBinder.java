/*
 * Fills the five view fields of a DevelopersFragment by resource id, casting each to its declared
 * type. It also attaches a click listener to the go button that calls the fragment's onClickGo.
 * unbind clears the fields but leaves that listener set on the button.
 */
package com.galvirex.home.developers;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.galvirex.view.LoadMoreListView;
import com.galvirex.view.RefreshLayout;

public class DevelopersFragment$$ViewBinder<T extends DevelopersFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLoadMoreListView'");
        target.mLoadMoreListView = (LoadMoreListView) finder.castView(view, R.id.lv, "field 'mLoadMoreListView'");
        view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLlEmptyView'");
        target.mLlEmptyView = (LinearLayout) finder.castView(view, R.id.ll_empty_view, "field 'mLlEmptyView'");
        view = finder.findRequiredView(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'");
        target.mTvEmptyTip = (TextView) finder.castView(view, R.id.tv_empty_tip, "field 'mTvEmptyTip'");
        // The description string names both the field and the method, because the same view
        // supplies both.
        view = finder.findRequiredView(source, R.id.btn_go, "field 'mBtnGo' and method 'onClickGo'");
        target.mBtnGo = (Button) finder.castView(view, R.id.btn_go, "field 'mBtnGo'");
        // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so
        // a rapid double tap calls onClickGo only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickGo();
            }
        });
    }

    /**
     * Sets all five fields to null; the fragment calls this from its own teardown, outside this
     * binder.
     */
    @Override public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mLoadMoreListView = null;
        target.mLlEmptyView = null;
        target.mTvEmptyTip = null;
        target.mBtnGo = null;
    }
}
