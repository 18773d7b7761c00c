/*
 * Binds the add-engineer screen's views to the activity's fields and connects the head-picture row
 * to its click handler, then clears those fields on unbind. bind looks up each required view by id
 * in the source and casts it to the field's widget type. The string passed with each lookup names
 * the field to report when the view is absent or has the wrong type.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddCompanyEnginnerActivity$$ViewBinder<T extends com.galvirex.activity.AddCompanyEnginnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImageView) finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.et_carrer, "field 'etCarrer'");
    target.etCarrer = (EditText) finder.castView(view, R.id.et_carrer, "field 'etCarrer'");
    view = (View) finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
    target.etInfo = (EditText) finder.castView(view, R.id.et_info, "field 'etInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = (TextView) finder.castView(view, R.id.tv_length, "field 'tvLength'");
    view = (View) finder.findRequiredView(source, R.id.linear_head, "field 'linearHead' and method 'onViewClicked'");
    target.linearHead = (LinearLayout) finder.castView(view, R.id.linear_head, "field 'linearHead'");
    // The debouncing listener forwards clicks on the head row to onViewClicked, which opens the
    // image selection dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the views once they are unbound.
    target.imgHead = null;
    target.etName = null;
    target.etCarrer = null;
    target.etInfo = null;
    target.tvLength = null;
    target.linearHead = null;
  }
}
