/*
 * Binds and releases the five view fields of DetailFragment. bind looks up each view by its
 * resource id in the source, using the field name in the error if a required view is absent, and
 * casts it to the field's type. unbind then drops those same references.
 */
package com.galvirex.hire.detail.info;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

// Generated code from Butter Knife. Do not modify!
public class DetailFragment$$ViewBinder<T extends com.galvirex.hire.detail.info.DetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.ll_other_desc, "field 'mLlOtherDesc'");
    target.mLlOtherDesc = finder.castView(view, R.id.ll_other_desc, "field 'mLlOtherDesc'");
    view = finder.findRequiredView(source, R.id.tv_other_desc, "field 'mTvOtherDesc'");
    target.mTvOtherDesc = finder.castView(view, R.id.tv_other_desc, "field 'mTvOtherDesc'");
    view = finder.findRequiredView(source, R.id.ll_attachments_container, "field 'mLlAttachmentsContainer'");
    target.mLlAttachmentsContainer = finder.castView(view, R.id.ll_attachments_container, "field 'mLlAttachmentsContainer'");
    view = finder.findRequiredView(source, R.id.attachments_view, "field 'mAttachmentsView'");
    target.mAttachmentsView = finder.castView(view, R.id.attachments_view, "field 'mAttachmentsView'");
  }

  /**
   * Nulls the same five fields that bind set, so the fragment holds no views after teardown; a
   * later bind fills them again.
   */
  @Override public void unbind(T target) {
    target.mTvDesc = null;
    target.mLlOtherDesc = null;
    target.mTvOtherDesc = null;
    target.mLlAttachmentsContainer = null;
    target.mAttachmentsView = null;
  }
}
