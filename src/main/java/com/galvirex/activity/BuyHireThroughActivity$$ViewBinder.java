/*
 * Connects BuyHireThroughActivity to its layout: bind finds five views by id in the source and
 * casts each into the matching target field. It gives the two payment rows a debouncing click
 * listener that calls the target's onViewClicked, and unbind clears the same five fields.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class BuyHireThroughActivity$$ViewBinder<T extends BuyHireThroughActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking one of these ids fails during bind instead
        // of leaving a null field; the quoted text only names the field in that failure.
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.linear_resume, "field 'linearResume' and method 'onViewClicked'");
        target.linearResume = finder.castView(view, R.id.linear_resume, "field 'linearResume'");
        // Both rows share onViewClicked, which tells them apart by the clicked view's id; the
        // debouncing listener drops repeat clicks that arrive before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_alipay, "field 'linearAlipay' and method 'onViewClicked'");
        target.linearAlipay = finder.castView(view, R.id.linear_alipay, "field 'linearAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
        view = finder.findRequiredView(source, R.id.tv_tips2, "field 'tvTips2'");
        target.tvTips2 = finder.castView(view, R.id.tv_tips2, "field 'tvTips2'");
    }

    @Override public void unbind(T target) {
        target.tvMoney = null;
        target.linearResume = null;
        target.linearAlipay = null;
        target.tvTips = null;
        target.tvTips2 = null;
    }
}
