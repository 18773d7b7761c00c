/*
 * Binds six views of a HireThroughActivity layout to the activity's package-visible fields.
 * tv_vertify and tv_buy also get click listeners that forward to the activity's onViewClicked. The
 * listeners are DebouncingOnClickListener, which drops a click that follows another before the
 * first is handled, so a quick double tap reaches onViewClicked only once. unbind clears the six
 * fields.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.galvirex.view.CoolGridViewForScrollView;

public class HireThroughActivity$$ViewBinder<T extends HireThroughActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.<TextView>castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_tips_two, "field 'tvTipsTwo'");
    target.tvTipsTwo = finder.<TextView>castView(view, R.id.tv_tips_two, "field 'tvTipsTwo'");
    view = finder.findRequiredView(source, R.id.gv_persons, "field 'gvPersons'");
    target.gvPersons = finder.<CoolGridViewForScrollView>castView(view, R.id.gv_persons, "field 'gvPersons'");
    view = finder.findRequiredView(source, R.id.tv_vertify, "field 'tvVertify' and method 'onViewClicked'");
    // target is declared final in bind's signature so that the anonymous listener can capture it
    // and call onViewClicked on it.
    target.tvVertify = finder.<TextView>castView(view, R.id.tv_vertify, "field 'tvVertify'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = finder.<TextView>castView(view, R.id.tv_buy, "field 'tvBuy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_flow, "field 'tvFlow'");
    target.tvFlow = finder.<TextView>castView(view, R.id.tv_flow, "field 'tvFlow'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.tvTips = null;
    target.tvTipsTwo = null;
    target.gvPersons = null;
    target.tvVertify = null;
    target.tvBuy = null;
    target.tvFlow = null;
  }
}
