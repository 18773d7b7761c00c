/*
 * Binds TopicSearchActivity's search box, list, web view and clear icon from its layout. It wires
 * the clear icon to closeSearch and the cancel text to cancle, and unbind clears the four bound
 * fields.
 */
package com.galvirex.solutions;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class TopicSearchActivity$$ViewBinder<T extends TopicSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mEtSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mGalvirexWebViewV2 = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mGalvirexWebViewV2'"), R.id.webview, "field 'mGalvirexWebViewV2'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'closeSearch'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a posted re-enable
        // has run on the main thread, so a quick double tap calls closeSearch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.closeSearch();
            }
        });
        // The cancel view gets only a listener and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.tv_cancle, "method 'cancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.cancle();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtSearch = null;
        target.mRecyclerView = null;
        target.mGalvirexWebViewV2 = null;
        target.mIvClose = null;
    }
}
