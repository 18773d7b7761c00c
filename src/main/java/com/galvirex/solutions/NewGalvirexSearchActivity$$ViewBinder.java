/*
 * ButterKnife binder for NewGalvirexSearchActivity. It assigns the search field, the close icon,
 * the near toggle and three FlowLayout tag containers. It also wires clicks on close, near and
 * cancel to closeSearch, typeNear and back, each through a debouncing listener.
 */
package com.galvirex.solutions;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

import org.apmem.tools.layouts.FlowLayout;

public class NewGalvirexSearchActivity$$ViewBinder<T extends com.galvirex.solutions.NewGalvirexSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = (EditText) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    // The description names both the field and the method, so an error for a missing view says
    // which binding needed it.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'closeSearch'");
    target.mIvClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.closeSearch();
      }
    });
    // The near button is both stored in a field and wired to typeNear, which reads and flips the
    // button's selected state.
    view = finder.findRequiredView(source, R.id.type_near, "field 'type_near' and method 'typeNear'");
    target.type_near = (Button) finder.castView(view, R.id.type_near, "field 'type_near'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.typeNear();
      }
    });
    view = finder.findRequiredView(source, R.id.tagFlowLayoutItemHot, "field 'tagFlowLayoutItemHot'");
    target.tagFlowLayoutItemHot = (FlowLayout) finder.castView(view, R.id.tagFlowLayoutItemHot, "field 'tagFlowLayoutItemHot'");
    view = finder.findRequiredView(source, R.id.tagFlowLayoutItemHistory, "field 'tagFlowLayoutItemHistory'");
    target.tagFlowLayoutItemHistory = (FlowLayout) finder.castView(view, R.id.tagFlowLayoutItemHistory, "field 'tagFlowLayoutItemHistory'");
    view = finder.findRequiredView(source, R.id.tagFlowLayoutItemNear, "field 'tagFlowLayoutItemNear'");
    target.tagFlowLayoutItemNear = (FlowLayout) finder.castView(view, R.id.tagFlowLayoutItemNear, "field 'tagFlowLayoutItemNear'");
    // tv_cancle is looked up only to attach back(); it has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.back();
      }
    });
  }

  /**
   * Nulls the six bound fields; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mEtSearch = null;
    target.mIvClose = null;
    target.type_near = null;
    target.tagFlowLayoutItemHot = null;
    target.tagFlowLayoutItemHistory = null;
    target.tagFlowLayoutItemNear = null;
  }
}
