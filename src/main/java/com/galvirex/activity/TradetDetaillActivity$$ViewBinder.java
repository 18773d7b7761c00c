/*
 * Connects the eleven TextViews of the trade detail screen. bind finds each id in the source view
 * hierarchy, casts it and assigns it directly to the matching package-private field of
 * TradetDetaillActivity, and unbind sets the same eleven fields back to null. The activity's
 * initView writes order data into these fields, so binding has to come first.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class TradetDetaillActivity$$ViewBinder<T extends TradetDetaillActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, so a layout missing any of these ids makes
        // binding fail with the quoted field name instead of leaving that field null.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.productTitle = finder.castView((View) finder.findRequiredView(source, R.id.productTitle, "field 'productTitle'"), R.id.productTitle, "field 'productTitle'");
        target.orderStatu = finder.castView((View) finder.findRequiredView(source, R.id.order_statu, "field 'orderStatu'"), R.id.order_statu, "field 'orderStatu'");
        target.realCount = finder.castView((View) finder.findRequiredView(source, R.id.real_count, "field 'realCount'"), R.id.real_count, "field 'realCount'");
        target.originCount = finder.castView((View) finder.findRequiredView(source, R.id.origin_count, "field 'originCount'"), R.id.origin_count, "field 'originCount'");
        target.payWay = finder.castView((View) finder.findRequiredView(source, R.id.pay_way, "field 'payWay'"), R.id.pay_way, "field 'payWay'");
        target.createTime = finder.castView((View) finder.findRequiredView(source, R.id.create_time, "field 'createTime'"), R.id.create_time, "field 'createTime'");
        target.arrrivTime = finder.castView((View) finder.findRequiredView(source, R.id.arrriv_time, "field 'arrrivTime'"), R.id.arrriv_time, "field 'arrrivTime'");
        target.orderNum = finder.castView((View) finder.findRequiredView(source, R.id.order_num, "field 'orderNum'"), R.id.order_num, "field 'orderNum'");
        target.payNum = finder.castView((View) finder.findRequiredView(source, R.id.pay_num, "field 'payNum'"), R.id.pay_num, "field 'payNum'");
        target.marks = finder.castView((View) finder.findRequiredView(source, R.id.marks, "field 'marks'"), R.id.marks, "field 'marks'");
    }

    @Override
    public void unbind(T target) {
        // Once unbind has run, the activity no longer holds references to its views.
        target.tvTitle = null;
        target.productTitle = null;
        target.orderStatu = null;
        target.realCount = null;
        target.originCount = null;
        target.payWay = null;
        target.createTime = null;
        target.arrrivTime = null;
        target.orderNum = null;
        target.payNum = null;
        target.marks = null;
    }
}
