/*
 * Binds and releases the six view fields of ContentCreatFragment through ButterKnife. bind looks
 * up each required view by resource id in the source and casts it to the field's type, and unbind
 * sets every one of those fields back to null so the fragment stops holding the views.
 */
package com.galvirex.home.developers.operate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ContentCreatFragment$$ViewBinder<T extends ContentCreatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so an error raised for a missing or wrongly
    // typed view points to the field it was meant for.
    view = finder.findRequiredView(source, R.id.tv_news_num, "field 'tvNewsNum'");
    target.tvNewsNum = finder.<TextView>castView(view, R.id.tv_news_num, "field 'tvNewsNum'");
    view = finder.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'");
    target.tvFansNum = finder.<TextView>castView(view, R.id.tv_fans_num, "field 'tvFansNum'");
    view = finder.findRequiredView(source, R.id.tv_view_num, "field 'tvViewNum'");
    target.tvViewNum = finder.<TextView>castView(view, R.id.tv_view_num, "field 'tvViewNum'");
    view = finder.findRequiredView(source, R.id.cl_join, "field 'clJoin'");
    target.clJoin = finder.<ConstraintLayout>castView(view, R.id.cl_join, "field 'clJoin'");
    view = finder.findRequiredView(source, R.id.ll_space, "field 'llSpace'");
    target.llSpace = finder.<LinearLayout>castView(view, R.id.ll_space, "field 'llSpace'");
    // The id ll_space_empty is stored in the field llSpaceHome; the resource name and the field
    // name differ here.
    view = finder.findRequiredView(source, R.id.ll_space_empty, "field 'llSpaceHome'");
    target.llSpaceHome = finder.<LinearLayout>castView(view, R.id.ll_space_empty, "field 'llSpaceHome'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references after the view is gone lets the old view tree be collected; the
    // fragment must not use these fields until bind runs again.
    target.tvNewsNum = null;
    target.tvFansNum = null;
    target.tvViewNum = null;
    target.clJoin = null;
    target.llSpace = null;
    target.llSpaceHome = null;
  }
}
