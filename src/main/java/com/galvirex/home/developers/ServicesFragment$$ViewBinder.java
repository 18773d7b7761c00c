/*
 * Copies the views of a ServicesFragment layout into the fragment's package-visible fields, and
 * clears them again on unbind. ButterKnife.bind calls bind with the inflated root as source. Each
 * lookup goes through findRequiredView, which fails when the layout lacks the id, and then through
 * castView for typed fields, which fails on a type mismatch. developFl, lingxinbaoFl and
 * tv_job_tip also get a debounced listener that forwards to target.onViewClicked, and that
 * method's switch on the view id picks the action. unbind, reached from onDestroyView, nulls every
 * field that bind set.
 */
package com.galvirex.home.developers;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ServicesFragment$$ViewBinder<T extends ServicesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string only feeds the error message thrown when the id is missing, so it
        // names the field the view was meant for.
        View view = (View) finder.findRequiredView(source, R.id.developClick, "field 'developClick'");
        target.developClick = (TextView) finder.castView(view, R.id.developClick, "field 'developClick'");
        // developFl is stored as a plain View, so no castView step is needed; the message names
        // both the field and the click method that depend on this id.
        view = (View) finder.findRequiredView(source, R.id.developFl, "field 'developFl' and method 'onViewClicked'");
        target.developFl = view;
        // target is final so the anonymous listener can capture it; all three listeners pass the
        // clicked view, and onViewClicked tells them apart by getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lingxinbaoFl, "field 'lingxinbaoFl' and method 'onViewClicked'");
        target.lingxinbaoFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_job_tip is both cast to Button and wired for clicks; in onViewClicked its id records
        // a tracker event and opens FastPublishActivity.
        view = (View) finder.findRequiredView(source, R.id.tv_job_tip, "field 'tvJobTip' and method 'onViewClicked'");
        target.tvJobTip = (Button) finder.castView(view, R.id.tv_job_tip, "field 'tvJobTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_job_tip, "field 'llJobTip'");
        target.llJobTip = (LinearLayout) finder.castView(view, R.id.ll_job_tip, "field 'llJobTip'");
        view = (View) finder.findRequiredView(source, R.id.guyongProgrammer, "field 'guyongProgrammer'");
        target.guyongProgrammer = (TextView) finder.castView(view, R.id.guyongProgrammer, "field 'guyongProgrammer'");
        view = (View) finder.findRequiredView(source, R.id.zhaopinProgrammer, "field 'zhaopinProgrammer'");
        target.zhaopinProgrammer = (TextView) finder.castView(view, R.id.zhaopinProgrammer, "field 'zhaopinProgrammer'");
        view = (View) finder.findRequiredView(source, R.id.operation_improvement, "field 'operationImprovement'");
        target.operationImprovement = (TextView) finder.castView(view, R.id.operation_improvement, "field 'operationImprovement'");
        view = (View) finder.findRequiredView(source, R.id.zhuchangZhaopin, "field 'zhuchangZhaopin'");
        target.zhuchangZhaopin = (TextView) finder.castView(view, R.id.zhuchangZhaopin, "field 'zhuchangZhaopin'");
        view = (View) finder.findRequiredView(source, R.id.xuqiuShuli, "field 'xuqiuShuli'");
        target.xuqiuShuli = (TextView) finder.castView(view, R.id.xuqiuShuli, "field 'xuqiuShuli'");
        view = (View) finder.findRequiredView(source, R.id.zhengbaoProject, "field 'zhengbaoProject'");
        target.zhengbaoProject = (TextView) finder.castView(view, R.id.zhengbaoProject, "field 'zhengbaoProject'");
        view = (View) finder.findRequiredView(source, R.id.caishuiJieshuan, "field 'caishuiJieshuan'");
        target.caishuiJieshuan = (TextView) finder.castView(view, R.id.caishuiJieshuan, "field 'caishuiJieshuan'");
        view = (View) finder.findRequiredView(source, R.id.companyLl, "field 'companyLl'");
        target.companyLl = (LinearLayout) finder.castView(view, R.id.companyLl, "field 'companyLl'");
        // servserRg is assigned here again after onCreateView's own findViewById lookup, so the
        // field ends up holding whatever bind finds.
        view = (View) finder.findRequiredView(source, R.id.servser_rg, "field 'servserRg'");
        target.servserRg = (RadioGroup) finder.castView(view, R.id.servser_rg, "field 'servserRg'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same fields bind filled; a network callback arriving after this sees null
        // views, which is why the fragment's success path checks each text view before setText.
        target.developClick = null;
        target.developFl = null;
        target.lingxinbaoFl = null;
        target.tvJobTip = null;
        target.llJobTip = null;
        target.guyongProgrammer = null;
        target.zhaopinProgrammer = null;
        target.operationImprovement = null;
        target.zhuchangZhaopin = null;
        target.xuqiuShuli = null;
        target.zhengbaoProject = null;
        target.caishuiJieshuan = null;
        target.companyLl = null;
        target.servserRg = null;
    }
}
