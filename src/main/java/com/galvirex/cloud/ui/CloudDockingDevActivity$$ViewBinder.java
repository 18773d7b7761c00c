/*
 * Connects the activity's layout views to its fields and sends their clicks to one handler. bind
 * looks up each required view id in source, casts it to the field's type and stores it on target.
 * Seven views also get a debouncing click listener that forwards to target.onViewClicked, which
 * tells them apart by view id. unbind clears the same twenty fields so the activity stops holding
 * the view tree. bind must run after the layout has been set, because each lookup is required and
 * fails if its id is missing.
 */
package com.galvirex.cloud.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.galvirex.view.AutoHeightListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound on T lets the same binder fill in the fields of any subclass of the activity, since
 * only fields declared on CloudDockingDevActivity are assigned.
 */
public class CloudDockingDevActivity$$ViewBinder<T extends CloudDockingDevActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string passed with each id is what ButterKnife puts in its error message
        // when the view is missing or has the wrong type, so it names the field that failed.
        target.cloudJobLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_cloud_job, "field 'cloudJobLl'"), R.id.ll_cloud_job, "field 'cloudJobLl'");
        target.budgetTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_budget_tips, "field 'budgetTipsTv'"), R.id.tv_budget_tips, "field 'budgetTipsTv'");
        target.budgetTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_budget, "field 'budgetTv'"), R.id.tv_budget, "field 'budgetTv'");
        target.roleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_role, "field 'roleTv'"), R.id.tv_role, "field 'roleTv'");
        target.skillsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skills, "field 'skillsTv'"), R.id.tv_skills, "field 'skillsTv'");
        target.workHourTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_work_hour, "field 'workHourTv'"), R.id.tv_work_hour, "field 'workHourTv'");
        target.aboutTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_about, "field 'aboutTv'"), R.id.tv_about, "field 'aboutTv'");
        // view is reused for each view that needs both a field and a listener, so one lookup
        // result is both cast into the field and given the click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_company_contact, "field 'companyContactIv' and method 'onViewClicked'");
        target.companyContactIv = (CircleImageView) finder.castView(view, R.id.iv_company_contact, "field 'companyContactIv'");
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
        // double tap does not call onViewClicked twice and start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same method; the activity switches on p0.getId()
                // to decide what the click does.
                target.onViewClicked(p0);
            }
        });
        target.companyNickTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_contact_nick, "field 'companyNickTv'"), R.id.tv_company_contact_nick, "field 'companyNickTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_action_company, "field 'actionCompanyTv' and method 'onViewClicked'");
        target.actionCompanyTv = (TextView) finder.castView(view, R.id.tv_action_company, "field 'actionCompanyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.devLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dev, "field 'devLl'"), R.id.ll_dev, "field 'devLl'");
        view = (View) finder.findRequiredView(source, R.id.iv_dev_contact, "field 'devContactIv' and method 'onViewClicked'");
        target.devContactIv = (CircleImageView) finder.castView(view, R.id.iv_dev_contact, "field 'devContactIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.devNickTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dev_contact_nick, "field 'devNickTv'"), R.id.tv_dev_contact_nick, "field 'devNickTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_action_dev, "field 'actionDevTv' and method 'onViewClicked'");
        target.actionDevTv = (TextView) finder.castView(view, R.id.tv_action_dev, "field 'actionDevTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.infoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info, "field 'infoTv'"), R.id.tv_info, "field 'infoTv'");
        target.lvFile = (AutoHeightListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_file, "field 'lvFile'"), R.id.lv_file, "field 'lvFile'");
        target.actionContainerLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action_container, "field 'actionContainerLl'"), R.id.ll_action_container, "field 'actionContainerLl'");
        target.statusTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'"), R.id.tv_status, "field 'statusTv'");
        view = (View) finder.findRequiredView(source, R.id.btn_no, "field 'rejectBtn' and method 'onViewClicked'");
        target.rejectBtn = (Button) finder.castView(view, R.id.btn_no, "field 'rejectBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_yes, "field 'acceptBtn' and method 'onViewClicked'");
        target.acceptBtn = (Button) finder.castView(view, R.id.btn_yes, "field 'acceptBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_about gets a listener but no field, which is why unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views and
     * still point at target.
     */
    @Override
    public void unbind(T target) {
        target.cloudJobLl = null;
        target.budgetTipsTv = null;
        target.budgetTv = null;
        target.roleTv = null;
        target.skillsTv = null;
        target.workHourTv = null;
        target.aboutTv = null;
        target.companyContactIv = null;
        target.companyNickTv = null;
        target.actionCompanyTv = null;
        target.devLl = null;
        target.devContactIv = null;
        target.devNickTv = null;
        target.actionDevTv = null;
        target.infoTv = null;
        target.lvFile = null;
        target.actionContainerLl = null;
        target.statusTv = null;
        target.rejectBtn = null;
        target.acceptBtn = null;
    }
}
