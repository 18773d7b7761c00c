/*
 * Wires ChooseHireInviteActivity's tab host, back button and title view from its layout into the
 * target's fields when bound, and nulls those same fields on unbind.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ChooseHireInviteActivity$$ViewBinder<T extends ChooseHireInviteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if an id is absent, so the layout must contain all three views.
        target.mTabHost = (TabHost) finder.castView((View) finder.findRequiredView(source, R.id.mTabHost, "field 'mTabHost'"), R.id.mTabHost, "field 'mTabHost'");
        target.menu_back = (View) finder.findRequiredView(source, R.id.menu_back, "field 'menu_back'");
        target.menu_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.menu_title, "field 'menu_title'"), R.id.menu_title, "field 'menu_title'");
    }

    @Override
    public void unbind(T target) {
        target.mTabHost = null;
        target.menu_back = null;
        target.menu_title = null;
    }
}
