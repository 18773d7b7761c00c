/*
 * Binds the row views of SeachSkillAdapter's ViewHolder. ButterKnife.bind in the holder's
 * constructor leads to bind, which finds seven required views in the item_operat_skills row and
 * casts each one into the holder field of the same name. unbind nulls those fields. The quoted
 * field names appear only in the errors raised when an ID is missing or a view doesn't match the
 * field's type.
 */
package com.galvirex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SeachSkillAdapter$ViewHolder$$ViewBinder<T extends SeachSkillAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // castView casts to the holder's declared field type, which in this holder is a LinearLayout,
    // so the view behind cl_layout in this layout must be one.
    view = finder.findRequiredView(source, R.id.cl_layout, "field 'clLayout'");
    target.clLayout = finder.castView(view, R.id.cl_layout, "field 'clLayout'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same seven fields that bind set.
    target.ivIcon = null;
    target.userHead = null;
    target.userName = null;
    target.operatSkillsDesc = null;
    target.operatSkillsPrice = null;
    target.operatSkillsLearnNum = null;
    target.clLayout = null;
  }
}
