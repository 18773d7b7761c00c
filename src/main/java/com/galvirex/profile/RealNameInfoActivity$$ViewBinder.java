/*
 * Connects RealNameInfoActivity to its layout. bind finds the two required item views by id, casts
 * them and stores them in the activity's fields, and unbind sets those fields back to null so the
 * views are released.
 */
package com.galvirex.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class RealNameInfoActivity$$ViewBinder<T extends RealNameInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.eiv_username, "field 'mEivUsername'");
    target.mEivUsername = finder.castView(view, R.id.eiv_username, "field 'mEivUsername'");
    view = finder.findRequiredView(source, R.id.eiv_idcard, "field 'mEivIdCard'");
    target.mEivIdCard = finder.castView(view, R.id.eiv_idcard, "field 'mEivIdCard'");
  }

  @Override public void unbind(T target) {
    target.mEivUsername = null;
    target.mEivIdCard = null;
  }
}
