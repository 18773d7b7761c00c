/*
 * Connects ProgrammerSortSelectorPopupWindow's package-private view fields and handler methods to
 * the views of its inflated layout, as an implementation of ButterKnife.ViewBinder. bind looks up
 * each view by id and stores the six condition texts and the certificate list in the target's
 * fields. It also wires the six condition texts, the reset button and the confirm button to the
 * target's methods. unbind clears those fields again.
 */
package com.galvirex.pupwindow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ProgrammerSortSelectorPopupWindow$$ViewBinder<T extends ProgrammerSortSelectorPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if an id is missing from the bound layout and puts the quoted
    // description in its message, so every view looked up here must exist in that layout.
    View view;
    view = finder.findRequiredView(source, R.id.tv_condition_0, "field 'mTvCondition0' and method 'onChooseCondition'");
    target.mTvCondition0 = finder.castView(view, R.id.tv_condition_0, "field 'mTvCondition0'");
    // DebouncingOnClickListener drops further clicks that arrive before its posted re-enable has
    // run, so a quick double tap gives one call. All six condition views share onChooseCondition,
    // which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseCondition(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_condition_1, "field 'mTvCondition1' and method 'onChooseCondition'");
    target.mTvCondition1 = finder.castView(view, R.id.tv_condition_1, "field 'mTvCondition1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseCondition(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_condition_2, "field 'mTvCondition2' and method 'onChooseCondition'");
    target.mTvCondition2 = finder.castView(view, R.id.tv_condition_2, "field 'mTvCondition2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseCondition(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_condition_3, "field 'mTvCondition3' and method 'onChooseCondition'");
    target.mTvCondition3 = finder.castView(view, R.id.tv_condition_3, "field 'mTvCondition3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseCondition(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_condition_4, "field 'mTvCondition4' and method 'onChooseCondition'");
    target.mTvCondition4 = finder.castView(view, R.id.tv_condition_4, "field 'mTvCondition4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseCondition(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_condition_5, "field 'mTvCondition5' and method 'onChooseCondition'");
    target.mTvCondition5 = finder.castView(view, R.id.tv_condition_5, "field 'mTvCondition5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseCondition(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_certs, "field 'mRecyclerViewCerts'");
    target.mRecyclerViewCerts = finder.castView(view, R.id.recycler_view_certs, "field 'mRecyclerViewCerts'");
    // The reset and confirm buttons only get click handlers; the target keeps no field for them,
    // so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_reset, "method 'reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTvCondition0 = null;
    target.mTvCondition1 = null;
    target.mTvCondition2 = null;
    target.mTvCondition3 = null;
    target.mTvCondition4 = null;
    target.mTvCondition5 = null;
    target.mRecyclerViewCerts = null;
  }
}
