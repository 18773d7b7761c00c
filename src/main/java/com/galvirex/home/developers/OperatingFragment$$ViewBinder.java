/*
 * Binds the views of an OperatingFragment's inflated layout to its package-visible fields and
 * attaches click handlers, and clears those fields again on unbind. bind looks up each id with
 * findRequiredView, casts it to the field's type with castView, and stores it. It also attaches
 * DebouncingOnClickListener wrappers that forward clicks to the fragment's onViewClicked,
 * workBeanchItem or change_skill. unbind sets to null every field that bind assigned and does
 * nothing to the listeners. OperatingFragment.onCreateView calls ButterKnife.bind after inflating,
 * so bind runs before any network callback fills these fields.
 */
package com.galvirex.home.developers;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fast.library.banner.BannerView;
import com.galvirex.R;

/**
 * T is bounded by OperatingFragment so the binder can assign the fragment's package-private view
 * fields directly, which works because both classes sit in the same package.
 */
public class OperatingFragment$$ViewBinder<T extends OperatingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view handed to ButterKnife.bind; every lookup below goes through
   * finder against it, so a layout missing any of these ids makes findRequiredView fail with an
   * error naming the description string.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference is reused for each lookup; it only matters between a find and the
    // listener attached right after it.
    View view;
    // The third argument only labels the error raised when the id is absent; it does not affect
    // which view is found.
    view = finder.findRequiredView(source, R.id.bannerView, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bannerView, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.bannerUserView, "field 'bannerUserView'");
    target.bannerUserView = finder.castView(view, R.id.bannerUserView, "field 'bannerUserView'");
    // The description names both the field and the method because this one view both fills
    // newWorkTitle and gets a click listener.
    view = finder.findRequiredView(source, R.id.new_work_title, "field 'newWorkTitle' and method 'onViewClicked'");
    target.newWorkTitle = finder.castView(view, R.id.new_work_title, "field 'newWorkTitle'");
    // The debouncing wrapper from ButterKnife drops repeat clicks that arrive before the previous
    // one is handled, so a double tap opens the workbench only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineOne, emptyWorks and emptySocials are declared as plain View, so they are stored without
    // a castView step.
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.tab_onetv, "field 'tab_onetv'");
    target.tab_onetv = finder.castView(view, R.id.tab_onetv, "field 'tab_onetv'");
    // The four tab containers (tabOne, tabTwo, tabThreeFour, tabFive) all route to workBeanchItem,
    // which tells them apart by view id to choose the workbench page.
    view = finder.findRequiredView(source, R.id.tab_one, "field 'tabOne' and method 'workBeanchItem'");
    target.tabOne = finder.castView(view, R.id.tab_one, "field 'tabOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The id tab_fourtv feeds the field tab_four_tv; the field and id names differ, so keep them
    // paired when editing the layout.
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
    view = finder.findRequiredView(source, R.id.itemsll, "field 'itemsll'");
    target.itemsll = finder.castView(view, R.id.itemsll, "field 'itemsll'");
    view = finder.findRequiredView(source, R.id.ll_big_entrance_for_developer_new, "field 'llBigEntranceForDeveloperNew'");
    target.llBigEntranceForDeveloperNew = finder.castView(view, R.id.ll_big_entrance_for_developer_new, "field 'llBigEntranceForDeveloperNew'");
    view = finder.findRequiredView(source, R.id.work_tablell, "field 'workTablell'");
    target.workTablell = finder.castView(view, R.id.work_tablell, "field 'workTablell'");
    view = finder.findRequiredView(source, R.id.total_cash, "field 'totalCash'");
    target.totalCash = finder.castView(view, R.id.total_cash, "field 'totalCash'");
    view = finder.findRequiredView(source, R.id.total_project, "field 'totalProject'");
    target.totalProject = finder.castView(view, R.id.total_project, "field 'totalProject'");
    view = finder.findRequiredView(source, R.id.income_ll, "field 'incomeLl'");
    target.incomeLl = finder.castView(view, R.id.income_ll, "field 'incomeLl'");
    // continueComplete shares onViewClicked with the other action views; the fragment's switch on
    // R.id.continue_complete sends it to gotoResume.
    view = finder.findRequiredView(source, R.id.continue_complete, "field 'continueComplete' and method 'onViewClicked'");
    target.continueComplete = finder.castView(view, R.id.continue_complete, "field 'continueComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_page, "field 'personPage'");
    target.personPage = finder.castView(view, R.id.person_page, "field 'personPage'");
    view = finder.findRequiredView(source, R.id.person_works, "field 'personWorks'");
    target.personWorks = finder.castView(view, R.id.person_works, "field 'personWorks'");
    view = finder.findRequiredView(source, R.id.ping_iv, "field 'pingIv'");
    target.pingIv = finder.castView(view, R.id.ping_iv, "field 'pingIv'");
    view = finder.findRequiredView(source, R.id.ping_tv, "field 'pingTv'");
    target.pingTv = finder.castView(view, R.id.ping_tv, "field 'pingTv'");
    view = finder.findRequiredView(source, R.id.social_recyclerview, "field 'socialRecyclerview'");
    target.socialRecyclerview = finder.castView(view, R.id.social_recyclerview, "field 'socialRecyclerview'");
    view = finder.findRequiredView(source, R.id.work_recyclerview, "field 'workRecyclerview'");
    target.workRecyclerview = finder.castView(view, R.id.work_recyclerview, "field 'workRecyclerview'");
    view = finder.findRequiredView(source, R.id.update_work_tip, "field 'updateWorkTip'");
    target.updateWorkTip = finder.castView(view, R.id.update_work_tip, "field 'updateWorkTip'");
    view = finder.findRequiredView(source, R.id.update_social_tip, "field 'updateSocialTip'");
    target.updateSocialTip = finder.castView(view, R.id.update_social_tip, "field 'updateSocialTip'");
    view = finder.findRequiredView(source, R.id.continue_add_work_tv, "field 'continue_add_workTv'");
    target.continue_add_workTv = finder.castView(view, R.id.continue_add_work_tv, "field 'continue_add_workTv'");
    view = finder.findRequiredView(source, R.id.continue_add_social_tv, "field 'continue_add_socialTv'");
    target.continue_add_socialTv = finder.castView(view, R.id.continue_add_social_tv, "field 'continue_add_socialTv'");
    // These two empty-state containers are shown or hidden by the fragment when the works or
    // socials lists are empty.
    view = finder.findRequiredView(source, R.id.empty_works, "field 'emptyWorks'");
    target.emptyWorks = view;
    view = finder.findRequiredView(source, R.id.empty_socials, "field 'emptySocials'");
    target.emptySocials = view;
    view = finder.findRequiredView(source, R.id.text_tip_connect_rank, "field 'text_tip_connect_rank'");
    target.text_tip_connect_rank = finder.castView(view, R.id.text_tip_connect_rank, "field 'text_tip_connect_rank'");
    view = finder.findRequiredView(source, R.id.text_connect_tip, "field 'text_connect_tip'");
    target.text_connect_tip = finder.castView(view, R.id.text_connect_tip, "field 'text_connect_tip'");
    // The remaining four ids get listeners only and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.person_ping, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.continue_add_social, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.continue_add_work, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // change_skill is the only handler bound by its own method rather than through onViewClicked
    // or workBeanchItem.
    view = finder.findRequiredView(source, R.id.change_skill, "method 'change_skill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_skill(p0);
      }
    });
  }

  /**
   * Clearing the fields lets the fragment drop its references to the view tree; the listeners stay
   * on the views and are released with them.
   */
  @Override
  public void unbind(T target) {
    target.bannerView = null;
    target.bannerUserView = null;
    target.newWorkTitle = null;
    target.lineOne = null;
    target.tab_onetv = null;
    target.tabOne = null;
    target.tab_two_title = null;
    target.tab_twotv = null;
    target.tabTwo = null;
    target.tab_four_tv = null;
    target.tabThreeFour = null;
    target.tab_fivetv = null;
    target.tabFive = null;
    target.itemsll = null;
    target.llBigEntranceForDeveloperNew = null;
    target.workTablell = null;
    target.totalCash = null;
    target.totalProject = null;
    target.incomeLl = null;
    target.continueComplete = null;
    target.personPage = null;
    target.personWorks = null;
    target.pingIv = null;
    target.pingTv = null;
    target.socialRecyclerview = null;
    target.workRecyclerview = null;
    target.updateWorkTip = null;
    target.updateSocialTip = null;
    target.continue_add_workTv = null;
    target.continue_add_socialTv = null;
    target.emptyWorks = null;
    target.emptySocials = null;
    target.text_tip_connect_rank = null;
    target.text_connect_tip = null;
  }
}
