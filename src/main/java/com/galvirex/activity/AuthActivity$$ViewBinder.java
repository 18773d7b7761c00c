/*
 * Connects AuthActivity's layout to its fields and click handler through ButterKnife. bind looks
 * up seven required views by id and stores each in the matching field of the target activity. It
 * then attaches a debouncing click listener to seven clickable ids, and every listener forwards to
 * the single onViewClick method. unbind clears the seven view fields afterwards.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

/**
 * Generic over T extends AuthActivity, so one binder serves the activity and its subclasses and
 * writes straight into the fields they inherit.
 */
public class AuthActivity$$ViewBinder<T extends AuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error; castView then casts the found View to the field's declared type.
    target.textViewDevStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_auth_dev, "field 'textViewDevStatus'"), R.id.tv_auth_dev, "field 'textViewDevStatus'");
    target.textViewServiceStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_auth_service, "field 'textViewServiceStatus'"), R.id.tv_auth_service, "field 'textViewServiceStatus'");
    target.textViewProjectStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_auth_1980, "field 'textViewProjectStatus'"), R.id.tv_auth_1980, "field 'textViewProjectStatus'");
    target.imageViewDev = finder.castView((View) finder.findRequiredView(source, R.id.iv_auth_dev, "field 'imageViewDev'"), R.id.iv_auth_dev, "field 'imageViewDev'");
    target.imageViewProject = finder.castView((View) finder.findRequiredView(source, R.id.iv_auth_1980, "field 'imageViewProject'"), R.id.iv_auth_1980, "field 'imageViewProject'");
    target.managerAuthIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_manager_auth, "field 'managerAuthIv'"), R.id.iv_manager_auth, "field 'managerAuthIv'");
    target.managerAuthTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_manager_auth, "field 'managerAuthTv'"), R.id.tv_manager_auth, "field 'managerAuthTv'");
    // A single local is reused for each clickable lookup, because each listener captures only
    // target and not the view.
    View view;
    // Every clickable id gets its own DebouncingOnClickListener, which drops repeat clicks that
    // arrive too quickly; all of them call the one onViewClick, which tells the views apart by id.
    view = (View) finder.findRequiredView(source, R.id.ll_auth_dev, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_auth_service, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_auth_1980, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_manager_auth, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_auth_service_url, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_auth_dev_url, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_manager_auth_url, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven field references are cleared here; the click listeners set in bind stay
    // attached to their views.
    target.textViewDevStatus = null;
    target.textViewServiceStatus = null;
    target.textViewProjectStatus = null;
    target.imageViewDev = null;
    target.imageViewProject = null;
    target.managerAuthIv = null;
    target.managerAuthTv = null;
  }
}
