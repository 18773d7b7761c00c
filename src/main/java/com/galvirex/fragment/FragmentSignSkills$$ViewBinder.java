/*
 * Connects a FragmentSignSkills instance to its inflated layout. bind looks up each view by id,
 * casts it to the matching field type and assigns it to the target. For the next button and both
 * add icons it also installs a click listener that forwards to onViewClicked. unbind reverses the
 * field assignments by setting every bound field back to null. bind must run before the fragment
 * touches any of these fields, and after unbind they can no longer be used.
 */
package com.galvirex.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.galvirex.view.AutoHeightListView;

public class FragmentSignSkills$$ViewBinder<T extends FragmentSignSkills> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id fails the whole bind instead of leaving a
   * null field. The quoted description names the field and method in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // The debouncing listener ignores further clicks until the main thread has run once more, so a
    // quick double tap on a button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    // One View serves both the field cast and the listener, so onViewClicked receives this same
    // view and uses its id to pick the branch.
    view = finder.findRequiredView(source, R.id.iv_skill_add, "field 'ivSkillAdd' and method 'onViewClicked'");
    target.ivSkillAdd = finder.castView(view, R.id.iv_skill_add, "field 'ivSkillAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });
    target.llSkillContainerSub = finder.castView(finder.findRequiredView(source, R.id.ll_skill_container_sub, "field 'llSkillContainerSub'"), R.id.ll_skill_container_sub, "field 'llSkillContainerSub'");
    target.lvSkills = finder.castView(finder.findRequiredView(source, R.id.lv_skills, "field 'lvSkills'"), R.id.lv_skills, "field 'lvSkills'");
    view = finder.findRequiredView(source, R.id.iv_app_add, "field 'ivAppAdd' and method 'onViewClicked'");
    target.ivAppAdd = finder.castView(view, R.id.iv_app_add, "field 'ivAppAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });
    target.lvAppWorks = finder.castView(finder.findRequiredView(source, R.id.lv_app_works, "field 'lvAppWorks'"), R.id.lv_app_works, "field 'lvAppWorks'");
    target.mTvEmptySkillsTip = finder.castView(finder.findRequiredView(source, R.id.tv_empty_skills_tip, "field 'mTvEmptySkillsTip'"), R.id.tv_empty_skills_tip, "field 'mTvEmptySkillsTip'");
    target.mLlSkillsContainer = finder.castView(finder.findRequiredView(source, R.id.ll_skills_container, "field 'mLlSkillsContainer'"), R.id.ll_skills_container, "field 'mLlSkillsContainer'");
    target.skillLl = finder.castView(finder.findRequiredView(source, R.id.skillLl, "field 'skillLl'"), R.id.skillLl, "field 'skillLl'");
    target.worksLl = finder.castView(finder.findRequiredView(source, R.id.worksLl, "field 'worksLl'"), R.id.worksLl, "field 'worksLl'");
    target.mTvEmptyProductsTip = finder.castView(finder.findRequiredView(source, R.id.tv_empty_products_tip, "field 'mTvEmptyProductsTip'"), R.id.tv_empty_products_tip, "field 'mTvEmptyProductsTip'");
  }

  /**
   * Only the fields are cleared; the listeners installed in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnNext = null;
    target.llBottom = null;
    target.ivSkillAdd = null;
    target.llSkillContainerSub = null;
    target.lvSkills = null;
    target.ivAppAdd = null;
    target.lvAppWorks = null;
    target.mTvEmptySkillsTip = null;
    target.mLlSkillsContainer = null;
    target.skillLl = null;
    target.worksLl = null;
    target.mTvEmptyProductsTip = null;
  }
}
