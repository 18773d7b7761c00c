/*
 * Connects GlobalSearchActivity to the views of its inflated layout. bind looks up each id in
 * source and casts it into the matching package-private field of the target. For clickable ids it
 * also installs a listener that forwards to target.onViewClicked. Because those fields have
 * default access, this class has to live in the activity's package. unbind drops the field
 * references again; it must follow bind, and it leaves the click listeners on the views.
 */
package com.galvirex.solutions;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class GlobalSearchActivity$$ViewBinder<T extends GlobalSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when an id is absent
   * from source, so every id listed here must exist in the layout the activity set before
   * ButterKnife.bind ran. castView then casts to the field's declared type, so a widget of another
   * class fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    // iv_close is bound both as a field and as a click target, which is why its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // DebouncingOnClickListener ignores a second click that arrives before its posted reset runs,
    // so a quick double tap reaches onViewClicked once. All click ids share the one handler, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'llEmptyView'");
    target.llEmptyView = finder.castView(view, R.id.ll_empty_view, "field 'llEmptyView'");
    view = finder.findRequiredView(source, R.id.topGb, "field 'topGb'");
    target.topGb = finder.castView(view, R.id.topGb, "field 'topGb'");
    view = finder.findRequiredView(source, R.id.globalsearchFl, "field 'globalsearchFl'");
    target.globalsearchFl = finder.castView(view, R.id.globalsearchFl, "field 'globalsearchFl'");
    view = finder.findRequiredView(source, R.id.topGblineRl, "field 'topGblineRl'");
    target.topGblineRl = finder.castView(view, R.id.topGblineRl, "field 'topGblineRl'");
    view = finder.findRequiredView(source, R.id.all, "field 'allTv' and method 'onViewClicked'");
    target.allTv = finder.castView(view, R.id.all, "field 'allTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the ids are click targets only, so no field is assigned and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.chengxuyuan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jiejuefangan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jianzhizhaoping, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.liaotian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wenzhang, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_resource, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skill, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_consult, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears only the nine fields assigned in bind so the activity stops holding those views; the
   * listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.flBack = null;
    target.mEtSearch = null;
    target.mIvClose = null;
    target.recyclerView = null;
    target.llEmptyView = null;
    target.topGb = null;
    target.globalsearchFl = null;
    target.topGblineRl = null;
    target.allTv = null;
  }
}
