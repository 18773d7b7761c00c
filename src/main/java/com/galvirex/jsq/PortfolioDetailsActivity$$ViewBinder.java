/*
 * Wires a PortfolioDetailsActivity's view fields to views in its layout, found by resource id, and
 * sends clicks on several views to methods of the activity. bind looks up each required view
 * through the Finder, casts it to the field's type and stores it. It also attaches debounced click
 * listeners that call back into the target. unbind clears the same fields so the activity no
 * longer holds those views. bind must run before the activity reads any of these fields.
 */
package com.galvirex.jsq;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class PortfolioDetailsActivity$$ViewBinder<T extends PortfolioDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is absent from the source, and the description string
        // names the field in the error. castView then casts to the field's declared type, naming
        // the field again if the cast fails.
        target.mTextViewLike = finder.castView((View) finder.findRequiredView(source, R.id.tv_like, "field 'mTextViewLike'"), R.id.tv_like, "field 'mTextViewLike'");
        target.mTextViewComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTextViewComment'"), R.id.tv_comment_count, "field 'mTextViewComment'");
        target.tvPageTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_page_title, "field 'tvPageTitle'"), R.id.tv_page_title, "field 'tvPageTitle'");
        target.mImageViewLike = finder.castView((View) finder.findRequiredView(source, R.id.iv_like, "field 'mImageViewLike'"), R.id.iv_like, "field 'mImageViewLike'");
        // This view fills a field and also takes a click handler, so it is looked up once and kept
        // in the local variable. That variable is reused for tv_comment_commit below.
        View view = (View) finder.findRequiredView(source, R.id.tv_comment_entrance, "field 'mTvCommentEntrance' and method 'gotoEditComment'");
        target.mTvCommentEntrance = finder.castView(view, R.id.tv_comment_entrance, "field 'mTvCommentEntrance'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap calls gotoEditComment once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View finder) {
                target.gotoEditComment();
            }
        });
        target.et_comment = finder.castView((View) finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'"), R.id.et_comment, "field 'et_comment'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment_commit, "field 'tv_comment_commit' and method 'tv_comment_commit'");
        target.tv_comment_commit = finder.castView(view, R.id.tv_comment_commit, "field 'tv_comment_commit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View finder) {
                target.tv_comment_commit();
            }
        });
        target.ll_operation_enter = finder.castView((View) finder.findRequiredView(source, R.id.ll_operation_enter, "field 'll_operation_enter'"), R.id.ll_operation_enter, "field 'll_operation_enter'");
        target.mBottomOperationBar = finder.castView((View) finder.findRequiredView(source, R.id.ll_operation_bar, "field 'mBottomOperationBar'"), R.id.ll_operation_bar, "field 'mBottomOperationBar'");
        // viewWindowTop is stored as a plain View, so no cast step is needed.
        target.viewWindowTop = (View) finder.findRequiredView(source, R.id.v_window_top, "field 'viewWindowTop'");
        target.mWebView = finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
        ((View) finder.findRequiredView(source, R.id.fl_back, "method 'onBackPressed'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            // fl_back, ll_like, share and ll_comment are bound only for their clicks and keep no
            // field. unbind therefore has nothing to clear for them.
            public void doClick(View finder) {
                target.onBackPressed();
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_like, "method 'like'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View finder) {
                target.like();
            }
        });
        ((View) finder.findRequiredView(source, R.id.share, "method 'share'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View finder) {
                target.share();
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_comment, "method 'gotoCommentList'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View finder) {
                target.gotoCommentList();
            }
        });
    }

    /**
     * Nulls exactly the eleven fields that bind assigned. Listeners already set on the views stay
     * attached to those views.
     */
    public void unbind(T target) {
        target.mTextViewLike = null;
        target.mTextViewComment = null;
        target.tvPageTitle = null;
        target.mImageViewLike = null;
        target.mTvCommentEntrance = null;
        target.et_comment = null;
        target.tv_comment_commit = null;
        target.ll_operation_enter = null;
        target.mBottomOperationBar = null;
        target.viewWindowTop = null;
        target.mWebView = null;
    }
}
