/*
 * Binds the six row views of SkillsAdapter's ViewHolder. bind finds each required view in the row
 * and casts it into the holder field of the same name, and unbind nulls them. Unlike the search
 * skill binder, this one doesn't bind cl_layout, because the holder keeps the whole row as
 * rootView.
 */
package com.galvirex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SkillsAdapter$ViewHolder$$ViewBinder<T extends SkillsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field name when the ID is absent from the
    // row, so the holder never ends up with a null field after bind.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.operat_skills_desc, "field 'operatSkillsDesc'");
    target.operatSkillsDesc = finder.castView(view, R.id.operat_skills_desc, "field 'operatSkillsDesc'");
    view = finder.findRequiredView(source, R.id.operat_skills_price, "field 'operatSkillsPrice'");
    target.operatSkillsPrice = finder.castView(view, R.id.operat_skills_price, "field 'operatSkillsPrice'");
    view = finder.findRequiredView(source, R.id.operat_skills_learn_num, "field 'operatSkillsLearnNum'");
    target.operatSkillsLearnNum = finder.castView(view, R.id.operat_skills_learn_num, "field 'operatSkillsLearnNum'");
  }

  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.userHead = null;
    target.userName = null;
    target.operatSkillsDesc = null;
    target.operatSkillsPrice = null;
    target.operatSkillsLearnNum = null;
  }
}
