/*
 * Connects the views of the topic detail screen to the matching fields of a SnsDetailsActivity and
 * routes their clicks to its methods. bind looks up each view by id in the source, casts it to the
 * field's declared type and stores it, and adds a click listener where the view has a handler.
 * unbind clears every field that bind filled, so it should run only after bind. Four views (close,
 * back, like row, comment row) get a listener but are never stored, so unbind leaves them alone.
 */
package com.galvirex.jsq;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.galvirex.view.GalvirexWebViewV2;

public class SnsDetailsActivity$$ViewBinder<T extends SnsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout. The quoted text goes into
    // that error message and names both the field and the method that needed the view. fl_menu is
    // declared as a plain View, so no castView check is needed before it is stored.
    view = (View) finder.findRequiredView(source, R.id.fl_menu, "field 'fl_menu' and method 'menu'");
    target.fl_menu = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // A fast double tap therefore calls target.menu() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
      }
    });
    // castView checks that the found view really is a TextView and reports the id and field if
    // not, instead of failing with a bare ClassCastException.
    target.mTextViewLike = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_like, "field 'mTextViewLike'"), R.id.tv_like, "field 'mTextViewLike'");
    target.mTextViewComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTextViewComment'"), R.id.tv_comment_count, "field 'mTextViewComment'");
    target.tvPageTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_page_title, "field 'tvPageTitle'"), R.id.tv_page_title, "field 'tvPageTitle'");
    target.mImageViewLike = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_like, "field 'mImageViewLike'"), R.id.iv_like, "field 'mImageViewLike'");
    // The same view fills the mTvCommentEntrance field and gets the gotoEditComment listener, so
    // it is looked up only once.
    view = (View) finder.findRequiredView(source, R.id.tv_comment_entrance, "field 'mTvCommentEntrance' and method 'gotoEditComment'");
    target.mTvCommentEntrance = (TextView) finder.castView(view, R.id.tv_comment_entrance, "field 'mTvCommentEntrance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoEditComment();
      }
    });
    target.et_comment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'"), R.id.et_comment, "field 'et_comment'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_commit, "field 'tv_comment_commit' and method 'tv_comment_commit'");
    target.tv_comment_commit = (TextView) finder.castView(view, R.id.tv_comment_commit, "field 'tv_comment_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_comment_commit();
      }
    });
    target.ll_operation_enter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_operation_enter, "field 'll_operation_enter'"), R.id.ll_operation_enter, "field 'll_operation_enter'");
    target.mBottomOperationBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_operation_bar, "field 'mBottomOperationBar'"), R.id.ll_operation_bar, "field 'mBottomOperationBar'");
    // viewWindowTop is a plain View, so it is stored without a castView check.
    target.viewWindowTop = (View) finder.findRequiredView(source, R.id.v_window_top, "field 'viewWindowTop'");
    target.mWebView = (GalvirexWebViewV2) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
    // This view only needs a listener, so it is kept in the local variable and never assigned to a
    // field.
    view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fl_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_like, "method 'like'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_comment, "method 'gotoCommentList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCommentList();
      }
    });
  }

  /**
   * Sets each of the twelve fields that bind assigned back to null so the views can be released.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.fl_menu = null;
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
