/*
 * Binds the fragment's status text view and its two buttons from a root view, and sends clicks on
 * the positive button to the fragment's onViewClick through a debouncing listener. unbind clears
 * the same three fields.
 */
package com.galvirex.cloud.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class CloudActionFragment4Dev$$ViewBinder<T extends CloudActionFragment4Dev> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for each lookup. The positive button's view is the last one found,
    // so it is the one that receives the click listener below.
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusTv = (TextView) finder.castView(view, R.id.tv_status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.btn_negative, "field 'negativeBtn'");
    target.negativeBtn = (Button) finder.castView(view, R.id.btn_negative, "field 'negativeBtn'");
    view = finder.findRequiredView(source, R.id.btn_positive, "field 'positiveBtn' and method 'onViewClick'");
    target.positiveBtn = (Button) finder.castView(view, R.id.btn_positive, "field 'positiveBtn'");
    // Only the positive button gets a listener. The negative button is bound as a field only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the three fields are null, so the fragment must not touch them again.
    target.statusTv = null;
    target.negativeBtn = null;
    target.positiveBtn = null;
  }
}
