/*
 * Binds ChooseMyRecruitsDialog's views: it stores the recycler view in the target's field and
 * wires the close icon to close(). unbind clears only the field, because the click listener
 * belongs to the view.
 */
package com.galvirex.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ChooseMyRecruitsDialog$$ViewBinder<T extends com.galvirex.dialog.ChooseMyRecruitsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, so both ids must exist in the
    // dialog's layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'close'");
    // ButterKnife's DebouncingOnClickListener ignores repeated quick taps, so close() is not run
    // twice for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
