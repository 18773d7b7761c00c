/*
 * Connects the fragment's inflated layout to its fields and click handlers. bind looks up each
 * view by id in the source through the finder, casts it into the matching field of the target, and
 * attaches debounced click listeners that call the target's onViewClicked or addData. unbind
 * clears the fields again. bind must run after the layout is inflated, because every lookup uses
 * findRequiredView, which fails when an id is absent.
 */
package com.galvirex.home.developers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.galvirex.R;

/**
 * Generic over T so the same binder serves NewOperatingMainFragment and any subclass, writing the
 * fragment's package-visible fields directly.
 */
public class NewOperatingMainFragment$$ViewBinder<T extends NewOperatingMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string only feeds the error message raised when the id is not found or
        // the view is not of the cast type.
        target.sumIncomeTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.sum_income_title,
                "field 'sumIncomeTitle'"), R.id.sum_income_title, "field 'sumIncomeTitle'");
        // One local is reused for each view that also gets a listener, so the listener goes onto
        // the same view just stored in the field.
        View view;
        view = (View)finder.findRequiredView(source, R.id.open_eye, "field 'openEye' and method 'onViewClicked'");
        target.openEye = (ImageView)finder.castView(view, R.id.open_eye, "field 'openEye'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so rapid taps reach the handler once; the clicked view is passed on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The income text and the eye icon share onViewClicked but take different branches there,
        // one opening the account screen and the other masking the text.
        view = (View)finder.findRequiredView(source, R.id.sum_income, "field 'sumIncome' and method 'onViewClicked'");
        target.sumIncome = (TextView)finder.castView(view, R.id.sum_income, "field 'sumIncome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTabLayout = (SlidingTabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tab_layout,
                "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.appBarLayout = (AppBarLayout)finder.castView((View)finder.findRequiredView(source, R.id.appBarLayout,
                "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        target.mViewPager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.operatPage,
                "field 'mViewPager'"), R.id.operatPage, "field 'mViewPager'");
        target.llResources = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_resources,
                "field 'llResources'"), R.id.ll_resources, "field 'llResources'");
        // The release button calls addData without the view; addData picks its event from the
        // fragment's current page instead.
        view = (View)finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'addData'");
        target.btnRelease = (AppCompatTextView)finder.castView(view, R.id.btn_release, "field 'btnRelease'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addData();
            }
        });
        target.llOptions = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_options,
                "field 'llOptions'"), R.id.ll_options, "field 'llOptions'");
        // Views from here on get no field; they only route clicks to onViewClicked, which tells
        // them apart by id.
        view = (View)finder.findRequiredView(source, R.id.tv_credit_rating, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_class, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.cl_money, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_autonym, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_signed, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_technology, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are cleared, when the fragment calls ButterKnife.unbind from
        // onDestroyView; the listeners stay attached to the views and still reference the target.
        target.sumIncomeTitle = null;
        target.openEye = null;
        target.sumIncome = null;
        target.mTabLayout = null;
        target.appBarLayout = null;
        target.mViewPager = null;
        target.llResources = null;
        target.btnRelease = null;
        target.llOptions = null;
    }
}
