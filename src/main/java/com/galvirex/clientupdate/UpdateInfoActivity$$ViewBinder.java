/*
 * Fills the eight view fields of UpdateInfoActivity from its layout and routes the two buttons'
 * clicks. bind finds each required view by id and casts it into its field, then adds debouncing
 * listeners to btn_left and btn_right that call cancel and confirm. unbind sets the same eight
 * fields back to null, so the activity may touch them only between bind and unbind.
 */
package com.galvirex.clientupdate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    // castView assigns the found view to the field's declared type; the description string names
    // the field and is used in the error if the layout lacks that id.
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.ll_download_info, "field 'mLlDownloadInfo'");
    target.mLlDownloadInfo = finder.castView(view, R.id.ll_download_info, "field 'mLlDownloadInfo'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_download_progress, "field 'mTvDownloadProgress'");
    target.mTvDownloadProgress = finder.castView(view, R.id.tv_download_progress, "field 'mTvDownloadProgress'");
    view = finder.findRequiredView(source, R.id.tv_download_overview, "field 'mTvDownloadOverview'");
    target.mTvDownloadOverview = finder.castView(view, R.id.tv_download_overview, "field 'mTvDownloadOverview'");
    view = finder.findRequiredView(source, R.id.ll_btn_container, "field 'mLlBtnContainer'");
    target.mLlBtnContainer = finder.castView(view, R.id.ll_btn_container, "field 'mLlBtnContainer'");
    // btn_left is both a field and a click target, so its description names the field and the
    // method together.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'cancel'");
    target.mBtnLeft = finder.castView(view, R.id.btn_left, "field 'mBtnLeft'");
    // The debouncing listener drops a second click that follows too soon, so one quick double tap
    // does not run cancel twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.cancel();
          }
        });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'confirm'");
    target.mBtnRight = finder.castView(view, R.id.btn_right, "field 'mBtnRight'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.confirm();
          }
        });
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the fields; the click listeners set in bind stay attached to the views.
    target.mTvMessage = null;
    target.mLlDownloadInfo = null;
    target.mProgressBar = null;
    target.mTvDownloadProgress = null;
    target.mTvDownloadOverview = null;
    target.mLlBtnContainer = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
  }
}
