/*
 * Wires the six views of the weight screen to OrderWeightActivity fields. bind looks each one up
 * by id in the source, casts it to the field's type and stores it, and unbind sets every field
 * back to null. ButterKnife.bind in the activity's onCreate runs bind after setContentView, so
 * every id must exist in that layout.
 */
package com.galvirex.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.view.RoundedImageView;

public class OrderWeightActivity$$ViewBinder<T extends OrderWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (RoundedImageView) finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.weight_tv, "field 'weightTv'");
    target.weightTv = (TextView) finder.castView(view, R.id.weight_tv, "field 'weightTv'");
    view = finder.findRequiredView(source, R.id.weight_restore, "field 'weightRestore'");
    target.weightRestore = (TextView) finder.castView(view, R.id.weight_restore, "field 'weightRestore'");
    view = finder.findRequiredView(source, R.id.weight_tip, "field 'weightTip'");
    target.weightTip = (TextView) finder.castView(view, R.id.weight_tip, "field 'weightTip'");
    view = finder.findRequiredView(source, R.id.weight_tip2, "field 'weightTip2'");
    target.weightTip2 = (TextView) finder.castView(view, R.id.weight_tip2, "field 'weightTip2'");
  }

  @Override
  public void unbind(T target) {
    // Clearing drops the activity's references to its views, so any later use of a field sees
    // null.
    target.imgHead = null;
    target.name = null;
    target.weightTv = null;
    target.weightRestore = null;
    target.weightTip = null;
    target.weightTip2 = null;
  }
}
