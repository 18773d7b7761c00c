/*
 * Looks up the activity's views by resource id, stores them in the target's fields, and wires six
 * of them to one shared click handler. bind must run after the activity's layout is set, because
 * findRequiredView fails on an id it cannot find. unbind clears the same ten fields, so the
 * activity stops holding the views.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class AddBookInfoNextActivity$$ViewBinder<T extends AddBookInfoNextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming the field and, for clickable views, the handler, so a
   * missing id is reported against the field it was meant for; castView then casts the view to the
   * field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // ----------------------------------------
    // Method and Field inject for enclosing class
    // ----------------------------------------
    target.tvFunction = finder.castView(finder.findRequiredView(source, R.id.tv_function, "field 'tvFunction'"), R.id.tv_function, "field 'tvFunction'");
    // One local holds each clickable view, so the same instance gets both the field assignment and
    // the listener.
    View view;
    view = finder.findRequiredView(source, R.id.linear_function, "field 'linearFunction' and method 'onViewClicked'");
    target.linearFunction = finder.castView(view, R.id.linear_function, "field 'linearFunction'");
    // The debouncing listener lets only one of several rapid taps through to onViewClicked; the
    // activity tells the six clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvIndustry = finder.castView(finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'"), R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.linear_industry, "field 'linearIndustry' and method 'onViewClicked'");
    target.linearIndustry = finder.castView(view, R.id.linear_industry, "field 'linearIndustry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLanguage = finder.castView(finder.findRequiredView(source, R.id.tv_language, "field 'tvLanguage'"), R.id.tv_language, "field 'tvLanguage'");
    view = finder.findRequiredView(source, R.id.linear_language, "field 'linearLanguage' and method 'onViewClicked'");
    target.linearLanguage = finder.castView(view, R.id.linear_language, "field 'linearLanguage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSalary = finder.castView(finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'"), R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.linear_salary, "field 'linearSalary' and method 'onViewClicked'");
    target.linearSalary = finder.castView(view, R.id.linear_salary, "field 'linearSalary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The confirm text view is both a field and a click target, and it takes the same path as the
    // layouts above.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_guize, "field 'llGuize' and method 'onViewClicked'");
    target.llGuize = finder.castView(view, R.id.ll_guize, "field 'llGuize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears every field that bind set, so the target no longer refers to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvFunction = null;
    target.linearFunction = null;
    target.tvIndustry = null;
    target.linearIndustry = null;
    target.tvLanguage = null;
    target.linearLanguage = null;
    target.tvSalary = null;
    target.linearSalary = null;
    target.tvConfirm = null;
    target.llGuize = null;
  }
}
