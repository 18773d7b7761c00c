/*
 * Connects SolutionsSearchActivity's fields to views in its inflated layout and sends clicks to
 * its methods. bind must run after the content view is set. unbind clears the same seven fields,
 * so the activity stops holding those views.
 */
package com.galvirex.solutions;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class SolutionsSearchActivity$$ViewBinder<T extends SolutionsSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing from the layout, so each id bound here must
        // exist in the activity's content view.
        target.mEtSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
        target.mGalvirexWebViewV2 = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mGalvirexWebViewV2'"), R.id.webview, "field 'mGalvirexWebViewV2'");
        // The view is kept in a local so that one lookup can both fill the field and receive the
        // click listener.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'closeSearch'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.closeSearch();
            }
        });
        // Both the cancel text and the back frame call back(), so either one finishes the
        // activity.
        view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'back'");
        target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'back'");
        // fl_back is declared as a plain View, so it is stored without castView.
        target.fl_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.back();
            }
        });
        target.menu_title = finder.castView(finder.findRequiredView(source, R.id.menu_title, "field 'menu_title'"), R.id.menu_title, "field 'menu_title'");
        target.btn_release = finder.castView(finder.findRequiredView(source, R.id.btn_release, "field 'btn_release'"), R.id.btn_release, "field 'btn_release'");
    }

    @Override
    public void unbind(T target) {
        target.mEtSearch = null;
        target.mGalvirexWebViewV2 = null;
        target.mIvClose = null;
        target.tv_cancle = null;
        target.fl_back = null;
        target.menu_title = null;
        target.btn_release = null;
    }
}
