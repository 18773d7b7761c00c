/*
 * ButterKnife view binder for TechnologyCreditActivity that fills the activity's package-visible
 * view fields from the inflated layout and clears them again. bind must run after the content view
 * is set, because every lookup is by resource id in that view. unbind only drops the references
 * and leaves the views themselves untouched.
 */
package com.galvirex.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.widget.NoFrameLayout;

/**
 * Each field uses its own R.id, and the quoted field name is passed so a failed lookup or cast can
 * report which field it was filling.
 */
public class TechnologyCreditActivity$$ViewBinder<T extends TechnologyCreditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails on a missing id rather than returning null, so every field is
     * non-null once bind returns; castView then checks the view's type against the field's
     * declared type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
        target.sb = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.sb, "field 'sb'"), R.id.sb, "field 'sb'");
        target.tvSb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sb, "field 'tvSb'"), R.id.tv_sb, "field 'tvSb'");
        target.user_grade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_grade, "field 'user_grade'"), R.id.user_grade, "field 'user_grade'");
        target.sfLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sf_ll, "field 'sfLl'"), R.id.sf_ll, "field 'sfLl'");
        target.xmjyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.xmjy_ll, "field 'xmjyLl'"), R.id.xmjy_ll, "field 'xmjyLl'");
        target.zyjlLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.zyjl_ll, "field 'zyjlLl'"), R.id.zyjl_ll, "field 'zyjlLl'");
        target.observableScrollView = (ObservableScrollView) finder.castView((View) finder.findRequiredView(source, R.id.observableScrollView, "field 'observableScrollView'"), R.id.observableScrollView, "field 'observableScrollView'");
        target.noFrameLayout = (NoFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.noFrameLayout, "field 'noFrameLayout'"), R.id.noFrameLayout, "field 'noFrameLayout'");
    }

    /**
     * Nulls every bound field so the target no longer holds references into its view hierarchy;
     * any use of these fields after unbind will hit null.
     */
    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.sb = null;
        target.tvSb = null;
        target.user_grade = null;
        target.sfLl = null;
        target.xmjyLl = null;
        target.zyjlLl = null;
        target.observableScrollView = null;
        target.noFrameLayout = null;
    }
}
