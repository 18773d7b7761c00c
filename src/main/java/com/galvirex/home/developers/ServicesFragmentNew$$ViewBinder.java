/*
 * Connects a ServicesFragmentNew instance to its inflated layout. bind() looks up each required
 * view by id, casts it to the field's declared type and stores it on the target. Views that react
 * to taps get a DebouncingOnClickListener that forwards to workBeanchItem, onViewClicked or
 * toWorkbench on the target. unbind() clears every field that bind() filled. The fragment calls
 * bind() in onCreateView, right after inflating, and unbind() in onDestroyView.
 */
package com.galvirex.home.developers;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fast.library.banner.BannerView;
import com.galvirex.R;

/**
 * The type parameter lets the same binder serve ServicesFragmentNew or any subclass. Fields are
 * written directly, so they must stay non-private on the fragment.
 */
public class ServicesFragmentNew$$ViewBinder<T extends com.galvirex.home.developers.ServicesFragmentNew> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder resolves ids against source, which here is the root view passed to
   * ButterKnife.bind. Each step either stores a field, attaches a click handler, or does both.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener reads only its target and the clicked
    // view, never this local, so overwriting it later is harmless.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    // That makes a missing view show up at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.tab_onetv, "field 'tab_onetv'");
    target.tab_onetv = finder.castView(view, R.id.tab_onetv, "field 'tab_onetv'");
    // The description names both the field and the handler because this one view is stored and
    // also made clickable.
    view = finder.findRequiredView(source, R.id.tab_one, "field 'tabOne' and method 'workBeanchItem'");
    target.tabOne = finder.castView(view, R.id.tab_one, "field 'tabOne'");
    // ButterKnife's debouncing listener drops a tap that arrives before the re-enable post from
    // the previous tap has run. Rapid double taps therefore reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that workBeanchItem can pick a workbench page from its
        // id.
        target.workBeanchItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_two_title, "field 'tab_two_title'");
    target.tab_two_title = finder.castView(view, R.id.tab_two_title, "field 'tab_two_title'");
    view = finder.findRequiredView(source, R.id.tab_twotv, "field 'tab_twotv'");
    target.tab_twotv = finder.castView(view, R.id.tab_twotv, "field 'tab_twotv'");
    view = finder.findRequiredView(source, R.id.tab_two, "field 'tabTwo' and method 'workBeanchItem'");
    target.tabTwo = finder.castView(view, R.id.tab_two, "field 'tabTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workBeanchItem(p0);
      }
    });
    // The field name tab_four_tv differs from the id tab_fourtv. Both the lookup and the cast must
    // use the id.
    view = finder.findRequiredView(source, R.id.tab_fourtv, "field 'tab_four_tv'");
    target.tab_four_tv = finder.castView(view, R.id.tab_fourtv, "field 'tab_four_tv'");
    view = finder.findRequiredView(source, R.id.tab_three_four, "field 'tabThreeFour' and method 'workBeanchItem'");
    target.tabThreeFour = finder.castView(view, R.id.tab_three_four, "field 'tabThreeFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workBeanchItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_fivetv, "field 'tab_fivetv'");
    target.tab_fivetv = finder.castView(view, R.id.tab_fivetv, "field 'tab_fivetv'");
    view = finder.findRequiredView(source, R.id.tab_five, "field 'tabFive' and method 'workBeanchItem'");
    target.tabFive = finder.castView(view, R.id.tab_five, "field 'tabFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workBeanchItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bannerView, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bannerView, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.topGb, "field 'topGb'");
    target.topGb = finder.castView(view, R.id.topGb, "field 'topGb'");
    view = finder.findRequiredView(source, R.id.service_recyclerView, "field 'serviceRecyclerView'");
    target.serviceRecyclerView = finder.castView(view, R.id.service_recyclerView, "field 'serviceRecyclerView'");
    view = finder.findRequiredView(source, R.id.developClick, "field 'developClick'");
    target.developClick = finder.castView(view, R.id.developClick, "field 'developClick'");
    view = finder.findRequiredView(source, R.id.developFl, "field 'developFl' and method 'onViewClicked'");
    // No castView call is needed here because developFl is declared as a plain View.
    target.developFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lingxinbaoFl, "field 'lingxinbaoFl' and method 'onViewClicked'");
    target.lingxinbaoFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvJobTip is stored as a Button and also forwards taps to onViewClicked, which branches on
    // R.id.tv_job_tip.
    view = finder.findRequiredView(source, R.id.tv_job_tip, "field 'tvJobTip' and method 'onViewClicked'");
    target.tvJobTip = finder.castView(view, R.id.tv_job_tip, "field 'tvJobTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_job_tip, "field 'llJobTip'");
    target.llJobTip = finder.castView(view, R.id.ll_job_tip, "field 'llJobTip'");
    view = finder.findRequiredView(source, R.id.guyongProgrammer, "field 'guyongProgrammer'");
    target.guyongProgrammer = finder.castView(view, R.id.guyongProgrammer, "field 'guyongProgrammer'");
    view = finder.findRequiredView(source, R.id.zhaopinProgrammer, "field 'zhaopinProgrammer'");
    target.zhaopinProgrammer = finder.castView(view, R.id.zhaopinProgrammer, "field 'zhaopinProgrammer'");
    view = finder.findRequiredView(source, R.id.zhuchangZhaopin, "field 'zhuchangZhaopin'");
    target.zhuchangZhaopin = finder.castView(view, R.id.zhuchangZhaopin, "field 'zhuchangZhaopin'");
    view = finder.findRequiredView(source, R.id.xuqiuShuli, "field 'xuqiuShuli'");
    target.xuqiuShuli = finder.castView(view, R.id.xuqiuShuli, "field 'xuqiuShuli'");
    view = finder.findRequiredView(source, R.id.zhengbaoProject, "field 'zhengbaoProject'");
    target.zhengbaoProject = finder.castView(view, R.id.zhengbaoProject, "field 'zhengbaoProject'");
    view = finder.findRequiredView(source, R.id.caishuiJieshuan, "field 'caishuiJieshuan'");
    target.caishuiJieshuan = finder.castView(view, R.id.caishuiJieshuan, "field 'caishuiJieshuan'");
    view = finder.findRequiredView(source, R.id.operation_improvement, "field 'operationImprovement'");
    target.operationImprovement = finder.castView(view, R.id.operation_improvement, "field 'operationImprovement'");
    view = finder.findRequiredView(source, R.id.companyLl, "field 'companyLl'");
    target.companyLl = finder.castView(view, R.id.companyLl, "field 'companyLl'");
    view = finder.findRequiredView(source, R.id.servser_rg, "field 'servserRg'");
    target.servserRg = finder.castView(view, R.id.servser_rg, "field 'servserRg'");
    // From here on the views are looked up only to attach click handlers. No field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.new_work_title, "method 'toWorkbench'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWorkbench();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_after, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, so the fragment keeps no reference to a
   * destroyed view hierarchy. Views bound only for clicks have no field and are not listed.
   */
  @Override
  public void unbind(T target) {
    target.tab_onetv = null;
    target.tabOne = null;
    target.tab_two_title = null;
    target.tab_twotv = null;
    target.tabTwo = null;
    target.tab_four_tv = null;
    target.tabThreeFour = null;
    target.tab_fivetv = null;
    target.tabFive = null;
    target.bannerView = null;
    target.topGb = null;
    target.serviceRecyclerView = null;
    target.developClick = null;
    target.developFl = null;
    target.lingxinbaoFl = null;
    target.tvJobTip = null;
    target.llJobTip = null;
    target.guyongProgrammer = null;
    target.zhaopinProgrammer = null;
    target.zhuchangZhaopin = null;
    target.xuqiuShuli = null;
    target.zhengbaoProject = null;
    target.caishuiJieshuan = null;
    target.operationImprovement = null;
    target.companyLl = null;
    target.servserRg = null;
  }
}
