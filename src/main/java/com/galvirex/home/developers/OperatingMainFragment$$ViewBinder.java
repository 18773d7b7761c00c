/*
 * Connects the fragment's widget fields to views found in an inflated layout, and later drops
 * those references. bind walks a fixed list of resource ids. For each id it asks the Finder for
 * the view inside source and stores it in the matching field of the target. unbind sets the same
 * fields back to null in the same order. bind must run after a layout holding every id exists, and
 * the fields hold nothing usable again once unbind has run.
 */
package com.galvirex.home.developers;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

/**
 * The type bound T extends OperatingMainFragment so the fields can be written directly. Those
 * fields are package-private in that class and this class shares its package, which is what lets
 * the plain field writes below compile.
 */
public class OperatingMainFragment$$ViewBinder<T extends OperatingMainFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches, here the inflated root that onCreateView passes to
     * ButterKnife.bind together with the fragment as target.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. Each value is stored into a field before the next
        // lookup replaces it, so nothing depends on its value beyond a pair of lines.
        View view;
        // findRequiredView fails instead of returning null when source has no view with the id,
        // and the quoted description names the field in that error. Because the lookups run in
        // order, a missing id stops bind with the earlier fields already set and the later ones
        // still null.
        view = finder.findRequiredView(source, R.id.bannerView, "field 'bannerView'");
        // castView returns the found view typed as the field, here BannerView. The id and
        // description are passed again so that a view of the wrong type can be reported against
        // this field.
        target.bannerView = finder.castView(view, R.id.bannerView, "field 'bannerView'");
        view = finder.findRequiredView(source, R.id.bannerUserView, "field 'bannerUserView'");
        target.bannerUserView = finder.castView(view, R.id.bannerUserView, "field 'bannerUserView'");
        // Field names and quoted descriptions must stay in step with OperatingMainFragment:
        // renaming incomeLl there means changing both the assignment and the quoted text here.
        view = finder.findRequiredView(source, R.id.income_ll, "field 'incomeLl'");
        target.incomeLl = finder.castView(view, R.id.income_ll, "field 'incomeLl'");
        // continueComplete is typed Button in the fragment, so the view behind this id must be a
        // Button. showOpenState later replaces its click listener depending on the sign-up state.
        view = finder.findRequiredView(source, R.id.continue_complete, "field 'continueComplete'");
        target.continueComplete = finder.castView(view, R.id.continue_complete, "field 'continueComplete'");
        // The work, skill, mail and consult amount and count views bound from here on are the ones
        // showWork writes into after the profile response arrives.
        view = finder.findRequiredView(source, R.id.work_amount, "field 'work_amount'");
        target.work_amount = finder.castView(view, R.id.work_amount, "field 'work_amount'");
        view = finder.findRequiredView(source, R.id.work_num, "field 'work_num'");
        target.work_num = finder.castView(view, R.id.work_num, "field 'work_num'");
        view = finder.findRequiredView(source, R.id.increase_skill_amount, "field 'increase_skill_amount'");
        target.increase_skill_amount = finder.castView(view, R.id.increase_skill_amount, "field 'increase_skill_amount'");
        view = finder.findRequiredView(source, R.id.skill_amount, "field 'skill_amount'");
        target.skill_amount = finder.castView(view, R.id.skill_amount, "field 'skill_amount'");
        view = finder.findRequiredView(source, R.id.skill_num, "field 'skill_num'");
        target.skill_num = finder.castView(view, R.id.skill_num, "field 'skill_num'");
        view = finder.findRequiredView(source, R.id.increase_mail_amount, "field 'increase_mail_amount'");
        target.increase_mail_amount = finder.castView(view, R.id.increase_mail_amount, "field 'increase_mail_amount'");
        view = finder.findRequiredView(source, R.id.mail_amount, "field 'mail_amount'");
        target.mail_amount = finder.castView(view, R.id.mail_amount, "field 'mail_amount'");
        view = finder.findRequiredView(source, R.id.mail_num, "field 'mail_num'");
        target.mail_num = finder.castView(view, R.id.mail_num, "field 'mail_num'");
        view = finder.findRequiredView(source, R.id.increase_consult_amount, "field 'increase_consult_amount'");
        target.increase_consult_amount = finder.castView(view, R.id.increase_consult_amount, "field 'increase_consult_amount'");
        view = finder.findRequiredView(source, R.id.consult_amount, "field 'consult_amount'");
        target.consult_amount = finder.castView(view, R.id.consult_amount, "field 'consult_amount'");
        view = finder.findRequiredView(source, R.id.consult_num, "field 'consult_num'");
        target.consult_num = finder.castView(view, R.id.consult_num, "field 'consult_num'");
        // The four open-state labels are filled by showOpenState with open or not-open text, and
        // each one's selected flag follows the same state.
        view = finder.findRequiredView(source, R.id.consult_open_state, "field 'consult_open_state'");
        target.consult_open_state = finder.castView(view, R.id.consult_open_state, "field 'consult_open_state'");
        view = finder.findRequiredView(source, R.id.skill_open_state, "field 'skill_open_state'");
        target.skill_open_state = finder.castView(view, R.id.skill_open_state, "field 'skill_open_state'");
        view = finder.findRequiredView(source, R.id.mail_open_state, "field 'mail_open_state'");
        target.mail_open_state = finder.castView(view, R.id.mail_open_state, "field 'mail_open_state'");
        view = finder.findRequiredView(source, R.id.open_state, "field 'open_state'");
        target.open_state = finder.castView(view, R.id.open_state, "field 'open_state'");
        // mail_update_service is declared as a plain View, so it is assigned without castView. No
        // type check applies, and any view with this id is accepted.
        view = finder.findRequiredView(source, R.id.mail_update_service, "field 'mail_update_service'");
        target.mail_update_service = view;
        view = finder.findRequiredView(source, R.id.mail_update_service_tx, "field 'mail_update_service_tx'");
        target.mail_update_service_tx = finder.castView(view, R.id.mail_update_service_tx, "field 'mail_update_service_tx'");
        // Same direct assignment as mail_update_service. The fragment only changes the alpha and
        // the click listener on these three containers, so View is enough.
        view = finder.findRequiredView(source, R.id.skill_update_service, "field 'skill_update_service'");
        target.skill_update_service = view;
        view = finder.findRequiredView(source, R.id.skill_update_service_tx, "field 'skill_update_service_tx'");
        target.skill_update_service_tx = finder.castView(view, R.id.skill_update_service_tx, "field 'skill_update_service_tx'");
        view = finder.findRequiredView(source, R.id.consult_update_service, "field 'consult_update_service'");
        target.consult_update_service = view;
        view = finder.findRequiredView(source, R.id.consult_update_service_tx, "field 'consult_update_service_tx'");
        target.consult_update_service_tx = finder.castView(view, R.id.consult_update_service_tx, "field 'consult_update_service_tx'");
        // The title and state pairs from here down are the checklist rows. showOpenState marks
        // them selected or not and fills them with complete or not-complete text.
        view = finder.findRequiredView(source, R.id.mail_zhuye_title, "field 'mail_zhuye_title'");
        target.mail_zhuye_title = finder.castView(view, R.id.mail_zhuye_title, "field 'mail_zhuye_title'");
        view = finder.findRequiredView(source, R.id.mail_zhuye_state, "field 'mail_zhuye_state'");
        target.mail_zhuye_state = finder.castView(view, R.id.mail_zhuye_state, "field 'mail_zhuye_state'");
        view = finder.findRequiredView(source, R.id.mail_phone_title, "field 'mail_phone_title'");
        target.mail_phone_title = finder.castView(view, R.id.mail_phone_title, "field 'mail_phone_title'");
        view = finder.findRequiredView(source, R.id.mail_phone_state, "field 'mail_phone_state'");
        target.mail_phone_state = finder.castView(view, R.id.mail_phone_state, "field 'mail_phone_state'");
        view = finder.findRequiredView(source, R.id.skill_zhuye_title, "field 'skill_zhuye_title'");
        target.skill_zhuye_title = finder.castView(view, R.id.skill_zhuye_title, "field 'skill_zhuye_title'");
        view = finder.findRequiredView(source, R.id.skill_zhuye_state, "field 'skill_zhuye_state'");
        target.skill_zhuye_state = finder.castView(view, R.id.skill_zhuye_state, "field 'skill_zhuye_state'");
        view = finder.findRequiredView(source, R.id.skill_phone_title, "field 'skill_phone_title'");
        target.skill_phone_title = finder.castView(view, R.id.skill_phone_title, "field 'skill_phone_title'");
        view = finder.findRequiredView(source, R.id.skill_phone_state, "field 'skill_phone_state'");
        target.skill_phone_state = finder.castView(view, R.id.skill_phone_state, "field 'skill_phone_state'");
        view = finder.findRequiredView(source, R.id.consult_phone_state, "field 'consult_phone_state'");
        target.consult_phone_state = finder.castView(view, R.id.consult_phone_state, "field 'consult_phone_state'");
        view = finder.findRequiredView(source, R.id.consult_phone_title, "field 'consult_phone_title'");
        target.consult_phone_title = finder.castView(view, R.id.consult_phone_title, "field 'consult_phone_title'");
        view = finder.findRequiredView(source, R.id.consult_zhuye_state, "field 'consult_zhuye_state'");
        target.consult_zhuye_state = finder.castView(view, R.id.consult_zhuye_state, "field 'consult_zhuye_state'");
        view = finder.findRequiredView(source, R.id.consult_zhuye_title, "field 'consult_zhuye_title'");
        target.consult_zhuye_title = finder.castView(view, R.id.consult_zhuye_title, "field 'consult_zhuye_title'");
        view = finder.findRequiredView(source, R.id.peixun_renzhen_title, "field 'peixun_renzhen_title'");
        target.peixun_renzhen_title = finder.castView(view, R.id.peixun_renzhen_title, "field 'peixun_renzhen_title'");
        view = finder.findRequiredView(source, R.id.peixun_renzhen_state, "field 'peixun_renzhen_state'");
        target.peixun_renzhen_state = finder.castView(view, R.id.peixun_renzhen_state, "field 'peixun_renzhen_state'");
        view = finder.findRequiredView(source, R.id.consult_renzhen_title, "field 'consult_renzhen_title'");
        target.consult_renzhen_title = finder.castView(view, R.id.consult_renzhen_title, "field 'consult_renzhen_title'");
        view = finder.findRequiredView(source, R.id.consult_renzhen_state, "field 'consult_renzhen_state'");
        target.consult_renzhen_state = finder.castView(view, R.id.consult_renzhen_state, "field 'consult_renzhen_state'");
        // The f2 and f3 rows are driven by freework_level in the fragment, not by flags from the
        // response.
        view = finder.findRequiredView(source, R.id.f2_title, "field 'f2_title'");
        target.f2_title = finder.castView(view, R.id.f2_title, "field 'f2_title'");
        view = finder.findRequiredView(source, R.id.f2_state, "field 'f2_state'");
        target.f2_state = finder.castView(view, R.id.f2_state, "field 'f2_state'");
        view = finder.findRequiredView(source, R.id.f3_title, "field 'f3_title'");
        target.f3_title = finder.castView(view, R.id.f3_title, "field 'f3_title'");
        view = finder.findRequiredView(source, R.id.f3_state, "field 'f3_state'");
        target.f3_state = finder.castView(view, R.id.f3_state, "field 'f3_state'");
        view = finder.findRequiredView(source, R.id.operate_income_ll, "field 'operate_income_ll'");
        target.operate_income_ll = view;
        // profit_amount and the three total-money views are filled by showWork. showWork also
        // casts profit_amount's parent to ViewGroup, so this view must sit directly inside a
        // ViewGroup.
        view = finder.findRequiredView(source, R.id.profit_amount, "field 'profit_amount'");
        target.profit_amount = finder.castView(view, R.id.profit_amount, "field 'profit_amount'");
        view = finder.findRequiredView(source, R.id.tx_total_money, "field 'tx_total_money'");
        target.tx_total_money = finder.castView(view, R.id.tx_total_money, "field 'tx_total_money'");
        view = finder.findRequiredView(source, R.id.fw_total_money, "field 'fw_total_money'");
        target.fw_total_money = finder.castView(view, R.id.fw_total_money, "field 'fw_total_money'");
        view = finder.findRequiredView(source, R.id.work_history_total_money, "field 'work_history_total_money'");
        target.work_history_total_money = finder.castView(view, R.id.work_history_total_money, "field 'work_history_total_money'");
        view = finder.findRequiredView(source, R.id.enter_task_center, "field 'enter_task_center'");
        target.enter_task_center = finder.castView(view, R.id.enter_task_center, "field 'enter_task_center'");
        // task_container must be a LinearLayout, because setOutPut clears it and adds one inflated
        // row per task.
        view = finder.findRequiredView(source, R.id.task_container, "field 'task_container'");
        target.task_container = finder.castView(view, R.id.task_container, "field 'task_container'");
        // output_ll is bound last and typed View. setOutPut toggles its visibility from the profit
        // response.
        view = finder.findRequiredView(source, R.id.output_ll, "field 'output_ll'");
        target.output_ll = view;
    }

    /**
     * Clears the same fields bind set, in the same order, so the fragment no longer holds views
     * from the old layout. Code that reads a field afterwards gets null.
     */
    @Override
    public void unbind(T target) {
        // A field added to bind needs a matching line here, otherwise its view stays referenced
        // after unbind.
        target.bannerView = null;
        target.bannerUserView = null;
        target.incomeLl = null;
        target.continueComplete = null;
        target.work_amount = null;
        target.work_num = null;
        target.increase_skill_amount = null;
        target.skill_amount = null;
        target.skill_num = null;
        target.increase_mail_amount = null;
        target.mail_amount = null;
        target.mail_num = null;
        target.increase_consult_amount = null;
        target.consult_amount = null;
        target.consult_num = null;
        target.consult_open_state = null;
        target.skill_open_state = null;
        target.mail_open_state = null;
        target.open_state = null;
        target.mail_update_service = null;
        target.mail_update_service_tx = null;
        target.skill_update_service = null;
        target.skill_update_service_tx = null;
        target.consult_update_service = null;
        target.consult_update_service_tx = null;
        target.mail_zhuye_title = null;
        target.mail_zhuye_state = null;
        target.mail_phone_title = null;
        target.mail_phone_state = null;
        target.skill_zhuye_title = null;
        target.skill_zhuye_state = null;
        target.skill_phone_title = null;
        target.skill_phone_state = null;
        target.consult_phone_state = null;
        target.consult_phone_title = null;
        target.consult_zhuye_state = null;
        target.consult_zhuye_title = null;
        target.peixun_renzhen_title = null;
        target.peixun_renzhen_state = null;
        target.consult_renzhen_title = null;
        target.consult_renzhen_state = null;
        target.f2_title = null;
        target.f2_state = null;
        target.f3_title = null;
        target.f3_state = null;
        target.operate_income_ll = null;
        target.profit_amount = null;
        target.tx_total_money = null;
        target.fw_total_money = null;
        target.work_history_total_money = null;
        target.enter_task_center = null;
        target.task_container = null;
        target.output_ll = null;
    }
}
