/*
 * Connects ServiceTabFragment to its layout. Five views are stored in fields, and four views
 * (et_search, btn_release, service_head and ll_search) send their clicks to the single
 * onViewClicked method. bind must run before the fragment uses the fields. unbind nulls the five
 * fields but leaves the listeners on their views.
 */
package com.galvirex.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ServiceTabFragment$$ViewBinder<T extends ServiceTabFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = (AppCompatTextView) finder.castView(view, R.id.et_search, "field 'etSearch'");
        // Each listener passes the clicked view p0 on, so onViewClicked tells the sources apart by
        // view id rather than by which listener fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
        target.btnRelease = (Button) finder.castView(view, R.id.btn_release, "field 'btnRelease'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // container is the FrameLayout that the fragment uses to host its child fragments.
        target.container = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        view = (View) finder.findRequiredView(source, R.id.service_head, "field 'serviceHead' and method 'onViewClicked'");
        target.serviceHead = (RelativeLayout) finder.castView(view, R.id.service_head, "field 'serviceHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.operateHeader = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.operate_header, "field 'operateHeader'"), R.id.operate_header, "field 'operateHeader'");
        // ll_search has no field; it is looked up only for its listener, and onViewClicked treats
        // it the same as et_search.
        view = (View) finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the five fields are cleared; ll_search needs nothing because it was never stored.
     */
    @Override
    public void unbind(T target) {
        target.etSearch = null;
        target.btnRelease = null;
        target.container = null;
        target.serviceHead = null;
        target.operateHeader = null;
    }
}
