/*
 * Connects each view field of WorksAddActivity to its view in the inflated layout, and later
 * clears those fields again. bind looks up all eighteen views by resource id through the
 * ButterKnife Finder and casts each one to the type of its field. unbind sets the same eighteen
 * fields back to null. bind has to run before the activity touches any of these fields, and unbind
 * leaves the fields unusable until the next bind.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class WorksAddActivity$$ViewBinder<T extends WorksAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.iv_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_platform_select, "field 'tvPlatformSelect'");
    target.tvPlatformSelect = finder.castView(view, R.id.tv_platform_select, "field 'tvPlatformSelect'");
    view = finder.findRequiredView(source, R.id.recycler_platform, "field 'recyclerViewPlatform'");
    target.recyclerViewPlatform = finder.castView(view, R.id.recycler_platform, "field 'recyclerViewPlatform'");
    view = finder.findRequiredView(source, R.id.tv_skill_select, "field 'tvSkillSelect'");
    target.tvSkillSelect = finder.castView(view, R.id.tv_skill_select, "field 'tvSkillSelect'");
    view = finder.findRequiredView(source, R.id.recycler_skill, "field 'recyclerViewSkill'");
    target.recyclerViewSkill = finder.castView(view, R.id.recycler_skill, "field 'recyclerViewSkill'");
    view = finder.findRequiredView(source, R.id.tv_industry_select, "field 'tvIndustrySelect'");
    target.tvIndustrySelect = finder.castView(view, R.id.tv_industry_select, "field 'tvIndustrySelect'");
    view = finder.findRequiredView(source, R.id.recycler_industry, "field 'recyclerViewIndustry'");
    target.recyclerViewIndustry = finder.castView(view, R.id.recycler_industry, "field 'recyclerViewIndustry'");
    view = finder.findRequiredView(source, R.id.recyclerview_image, "field 'recyclerViewImages'");
    target.recyclerViewImages = finder.castView(view, R.id.recyclerview_image, "field 'recyclerViewImages'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_name_num, "field 'tvNameNum'");
    target.tvNameNum = finder.castView(view, R.id.tv_name_num, "field 'tvNameNum'");
    view = finder.findRequiredView(source, R.id.et_hycj, "field 'ethycj'");
    target.ethycj = finder.castView(view, R.id.et_hycj, "field 'ethycj'");
    view = finder.findRequiredView(source, R.id.tv_hycj_num, "field 'tvhycjNum'");
    target.tvhycjNum = finder.castView(view, R.id.tv_hycj_num, "field 'tvhycjNum'");
    view = finder.findRequiredView(source, R.id.et_gnjs, "field 'etgnjs'");
    target.etgnjs = finder.castView(view, R.id.et_gnjs, "field 'etgnjs'");
    view = finder.findRequiredView(source, R.id.tv_gnjs_num, "field 'tvgnjsNum'");
    target.tvgnjsNum = finder.castView(view, R.id.tv_gnjs_num, "field 'tvgnjsNum'");
    view = finder.findRequiredView(source, R.id.et_xmsx, "field 'etxmsx'");
    target.etxmsx = finder.castView(view, R.id.et_xmsx, "field 'etxmsx'");
    view = finder.findRequiredView(source, R.id.tv_xmsx_num, "field 'tvxmsxNum'");
    target.tvxmsxNum = finder.castView(view, R.id.tv_xmsx_num, "field 'tvxmsxNum'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvPlatformSelect = null;
    target.recyclerViewPlatform = null;
    target.tvSkillSelect = null;
    target.recyclerViewSkill = null;
    target.tvIndustrySelect = null;
    target.recyclerViewIndustry = null;
    target.recyclerViewImages = null;
    target.tvSubmit = null;
    target.etName = null;
    target.tvNameNum = null;
    target.ethycj = null;
    target.tvhycjNum = null;
    target.etgnjs = null;
    target.tvgnjsNum = null;
    target.etxmsx = null;
    target.tvxmsxNum = null;
    target.tvDelete = null;
  }
}
