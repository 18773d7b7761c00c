/*
 * Assigns MyCashCardDetailsActivity's close icon and four text fields from their view ids when
 * ButterKnife.bind runs, and clears them in unbind. The close icon also gets a
 * DebouncingOnClickListener that calls the target's onViewClicked, so quick repeated taps don't
 * each close the screen. findRequiredView fails if the layout lacks any of these ids.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class MyCashCardDetailsActivity$$ViewBinder<T extends MyCashCardDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup feeds both the field cast and the click listener.
        view = (View) finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = (ImageView) finder.castView(view, R.id.img_close, "field 'imgClose'");
        // target is declared final so this listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvRelGet = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rel_get, "field 'tvRelGet'"), R.id.tv_rel_get, "field 'tvRelGet'");
        target.tvCashPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cash_pay, "field 'tvCashPay'"), R.id.tv_cash_pay, "field 'tvCashPay'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls the fields but leaves the close listener on the view.
        target.imgClose = null;
        target.tvTitle = null;
        target.tvRelGet = null;
        target.tvCashPay = null;
        target.tvTime = null;
    }


}
