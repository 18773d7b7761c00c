/*
 * Binds the add-history screen's date label, title field, detail field and length counter to the
 * activity's fields, and clears them on unbind. Each required view is looked up by id and cast to
 * its field type, and the message string names the field to report if it is missing. The date
 * label is also clickable: its debouncing listener calls onViewClicked, which opens the date
 * picker.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class AddCompanyHistoryActivity$$ViewBinder<T extends com.galvirex.activity.AddCompanyHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = (EditText) finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = (View) finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
    target.etInfo = (EditText) finder.castView(view, R.id.et_info, "field 'etInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = (TextView) finder.castView(view, R.id.tv_length, "field 'tvLength'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references after unbinding.
    target.tvTime = null;
    target.etTitle = null;
    target.etInfo = null;
    target.tvLength = null;
  }
}
