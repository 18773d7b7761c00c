/*
 * Connects a MeFragment to its inflated layout. bind looks up each required view by resource id in
 * source and stores it in the matching field of target, using castView where the field type is
 * narrower than View. It also attaches DebouncingOnClickListener instances that forward taps to
 * the fragment's handler methods. unbind later sets every stored field back to null. The fragment
 * calls ButterKnife.bind right after inflating, so these fields are filled before its own code
 * reads them. A missing id makes findRequiredView throw, and the quoted description string names
 * the field or method in the error.
 */
package com.galvirex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

/**
 * The bound T lets the binder serve MeFragment or a subclass while still reaching members declared
 * on MeFragment. Those fields and methods must not be private, because the assignments and calls
 * below reach them directly.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through finder against source, the root view handed to ButterKnife.bind; the
   * third argument is only used in the exception text. Lookups run in the order written, so the
   * first missing id stops binding and leaves every later field unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each listener captures target rather than this variable, so
    // reassigning it later does not change which method an earlier listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // Fields typed as plain View take the found view as is, so no castView step is needed.
    target.llSign = (View) finder.findRequiredView(source, R.id.ll_sign, "field 'llSign'");
    target.fl_visit = (View) finder.findRequiredView(source, R.id.fl_visit, "field 'fl_visit'");
    view = finder.findRequiredView(source, R.id.tv_user_visit, "field 'tv_user_visit'");
    target.tv_user_visit = finder.castView(view, R.id.tv_user_visit, "field 'tv_user_visit'");
    view = finder.findRequiredView(source, R.id.tv_user_type, "field 'tv_user_type'");
    target.tv_user_type = finder.castView(view, R.id.tv_user_type, "field 'tv_user_type'");
    target.vip_user_type = (View) finder.findRequiredView(source, R.id.vip_user_type, "field 'vip_user_type'");
    target.vip_company_type = (View) finder.findRequiredView(source, R.id.vip_company_type, "field 'vip_company_type'");
    // One lookup serves both the techLlcompany field and its click handler. The view is stored
    // uncast because the field is a plain View.
    view = finder.findRequiredView(source, R.id.techLlcompany, "field 'techLlcompany' and method 'gotoCompanyVerify'");
    target.techLlcompany = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is re-enabled
    // on the main thread, so a quick double tap calls gotoCompanyVerify once. The enabled flag is
    // shared by all such listeners, so taps on two different bound views within that window also
    // count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoCompanyVerify();
      }
    });
    // tv_resume is one of two entries to gotoResume; rl_user_info_container below calls the same
    // method.
    view = finder.findRequiredView(source, R.id.tv_resume, "field 'mTvResume' and method 'gotoResume'");
    target.mTvResume = finder.castView(view, R.id.tv_resume, "field 'mTvResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoResume();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'gotoSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoSign();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ping, "field 'mTvPing'");
    target.mTvPing = finder.castView(view, R.id.tv_ping, "field 'mTvPing'");
    // The field named tvPingOld receives the view whose id is tv_ping_new. The fragment's onClick
    // handles tv_ping and tv_ping_new in the same case.
    view = finder.findRequiredView(source, R.id.tv_ping_new, "field 'tvPingOld'");
    target.tvPingOld = finder.castView(view, R.id.tv_ping_new, "field 'tvPingOld'");
    view = finder.findRequiredView(source, R.id.tv_order_settings, "field 'mTvOrderSettings'");
    target.mTvOrderSettings = finder.castView(view, R.id.tv_order_settings, "field 'mTvOrderSettings'");
    // castView casts to the declared field type, here RecyclerView. A layout element of another
    // type makes it throw, with this field name in the message.
    view = finder.findRequiredView(source, R.id.rv_qualifications, "field 'mRvQualifications'");
    target.mRvQualifications = finder.castView(view, R.id.rv_qualifications, "field 'mRvQualifications'");
    view = finder.findRequiredView(source, R.id.iv_more_qualifications, "field 'mIvMoreQualifications'");
    target.mIvMoreQualifications = finder.castView(view, R.id.iv_more_qualifications, "field 'mIvMoreQualifications'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'mTvRole'");
    target.mTvRole = finder.castView(view, R.id.tv_role, "field 'mTvRole'");
    view = finder.findRequiredView(source, R.id.iv_qr_scan, "field 'mIvQrScan' and method 'qrScan'");
    target.mIvQrScan = finder.castView(view, R.id.iv_qr_scan, "field 'mIvQrScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qrScan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_big_entrance_for_developer, "field 'mLlBigEntranceForDeveloper'");
    target.mLlBigEntranceForDeveloper = finder.castView(view, R.id.ll_big_entrance_for_developer, "field 'mLlBigEntranceForDeveloper'");
    view = finder.findRequiredView(source, R.id.ll_big_entrance_for_company, "field 'mLlBigEntranceForCompany'");
    target.mLlBigEntranceForCompany = finder.castView(view, R.id.ll_big_entrance_for_company, "field 'mLlBigEntranceForCompany'");
    view = finder.findRequiredView(source, R.id.techLl, "field 'techLl'");
    target.techLl = finder.castView(view, R.id.techLl, "field 'techLl'");
    view = finder.findRequiredView(source, R.id.tab_onetv, "field 'tab_onetv'");
    target.tab_onetv = finder.castView(view, R.id.tab_onetv, "field 'tab_onetv'");
    view = finder.findRequiredView(source, R.id.tab_two_title, "field 'tab_two_title'");
    target.tab_two_title = finder.castView(view, R.id.tab_two_title, "field 'tab_two_title'");
    view = finder.findRequiredView(source, R.id.tab_twotv, "field 'tab_twotv'");
    target.tab_twotv = finder.castView(view, R.id.tab_twotv, "field 'tab_twotv'");
    // The field tab_three_four is filled from the view with id tab_fourtv. The view whose id is
    // tab_three_four is only given a click listener further down, so the two ids name different
    // views.
    view = finder.findRequiredView(source, R.id.tab_fourtv, "field 'tab_three_four'");
    target.tab_three_four = finder.castView(view, R.id.tab_fourtv, "field 'tab_three_four'");
    view = finder.findRequiredView(source, R.id.tab_fivetv, "field 'tab_fivetv'");
    target.tab_fivetv = finder.castView(view, R.id.tab_fivetv, "field 'tab_fivetv'");
    view = finder.findRequiredView(source, R.id.work_tablell, "field 'work_tablell'");
    target.work_tablell = finder.castView(view, R.id.work_tablell, "field 'work_tablell'");
    // The layout id StatusBarHeightView starts with a capital S; the field name differs from it
    // only in case.
    target.statusBarHeightView = (View) finder.findRequiredView(source, R.id.StatusBarHeightView, "field 'statusBarHeightView'");
    target.llDevTools = (View) finder.findRequiredView(source, R.id.llDevTools, "field 'llDevTools'");
    view = finder.findRequiredView(source, R.id.tv_user_certification, "field 'tvUserCertification'");
    target.tvUserCertification = finder.castView(view, R.id.tv_user_certification, "field 'tvUserCertification'");
    view = finder.findRequiredView(source, R.id.tv_my_account, "field 'tvMyAccount'");
    target.tvMyAccount = finder.castView(view, R.id.tv_my_account, "field 'tvMyAccount'");
    view = finder.findRequiredView(source, R.id.tv_company_author, "field 'tvCompanyAuthor'");
    target.tvCompanyAuthor = finder.castView(view, R.id.tv_company_author, "field 'tvCompanyAuthor'");
    // The four dev-tools rows share onDevToolsClick and pass p0, the clicked view, because that
    // method chooses its action from the view's id.
    view = finder.findRequiredView(source, R.id.llDevToolsPing, "method 'onDevToolsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDevToolsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llDevToolsStartSetting, "method 'onDevToolsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDevToolsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llDevToolsPrivacySetting, "method 'onDevToolsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDevToolsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llDevToolsHomepageSetting, "method 'onDevToolsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDevToolsClick(p0);
      }
    });
    // From here on, views that have no field get only a click listener, and unbind leaves them
    // alone.
    view = finder.findRequiredView(source, R.id.cl_collect, "method 'gotoMyFavor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoMyFavor();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_switch_role, "method 'switchRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchRole();
      }
    });
    view = finder.findRequiredView(source, R.id.new_work_title, "method 'toWorkbench'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toWorkbench();
      }
    });
    // Tapping the whole user info block has the same effect as tapping tv_resume.
    view = finder.findRequiredView(source, R.id.rl_user_info_container, "method 'gotoResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoResume();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_certification, "method 'gotoCertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoCertification();
      }
    });
    view = finder.findRequiredView(source, R.id.cl_help, "method 'gotoHelpCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoHelpCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.cl_account_bind, "method 'gotoCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_customer_manager, "method 'contactCustomerManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contactCustomerManager();
      }
    });
    // The four workbench tabs share workBeanchItem, which turns p0's id into a tab index from 0 to
    // 3.
    view = finder.findRequiredView(source, R.id.tab_one, "method 'workBeanchItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.workBeanchItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_two, "method 'workBeanchItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.workBeanchItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_three_four, "method 'workBeanchItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.workBeanchItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_five, "method 'workBeanchItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.workBeanchItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_info, "method 'gotoCompanyInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoCompanyInfo();
      }
    });
    // tv_company_verify is a second entry to gotoCompanyVerify, besides techLlcompany above.
    view = finder.findRequiredView(source, R.id.tv_company_verify, "method 'gotoCompanyVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoCompanyVerify();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_certification, "method 'gotoRealNameAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoRealNameAuth();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_account, "method 'togoMyAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.togoMyAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_withdraw, "method 'gotoWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoWithdraw();
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the fragment stops holding those views.
   * Listeners set in bind stay on the views and keep their reference to target.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.llSign = null;
    target.fl_visit = null;
    target.tv_user_visit = null;
    target.tv_user_type = null;
    target.vip_user_type = null;
    target.vip_company_type = null;
    target.techLlcompany = null;
    target.mTvResume = null;
    target.mTvSign = null;
    target.mTvPing = null;
    target.tvPingOld = null;
    target.mTvOrderSettings = null;
    target.mRvQualifications = null;
    target.mIvMoreQualifications = null;
    target.mTvRole = null;
    target.mIvQrScan = null;
    target.mLlBigEntranceForDeveloper = null;
    target.mLlBigEntranceForCompany = null;
    target.techLl = null;
    target.tab_onetv = null;
    target.tab_two_title = null;
    target.tab_twotv = null;
    target.tab_three_four = null;
    target.tab_fivetv = null;
    target.work_tablell = null;
    target.statusBarHeightView = null;
    target.llDevTools = null;
    target.tvUserCertification = null;
    target.tvMyAccount = null;
    target.tvCompanyAuthor = null;
  }
}
