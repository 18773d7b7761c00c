/*
 * Copies the views of one trade-message row into the fields of TradeMsgAdapter.ViewHolder, and
 * clears them again. bind runs once for each newly inflated row, reached through ButterKnife.bind
 * in the holder's constructor. It looks up each view id in the source view and assigns the result
 * to the matching field. unbind sets every one of those same fields back to null. Both methods
 * must cover the same set of fields, so a field added to the holder needs a line in each.
 */
package com.galvirex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

/**
 * Sits in the holder's package so it can write the holder's package-private fields directly. T is
 * bounded by the holder type so that every field named below is known to exist on the target.
 */
public class TradeMsgAdapter$ViewHolder$$ViewBinder<T extends TradeMsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msgContainer, "field 'msgContainer'");
    // Fields declared as plain View take the found view as it is. The others pass through
    // castView, which reports a wrong widget type using the same field description.
    target.msgContainer = view;
    view = finder.findRequiredView(source, R.id.serverll, "field 'serverLl'");
    target.serverLl = view;
    view = finder.findRequiredView(source, R.id.huiyuanll, "field 'huiyuanll'");
    target.huiyuanll = view;
    // The id ic_user is bound to the field spelled icUer, and the description repeats that
    // spelling so an error names the field that really exists.
    view = finder.findRequiredView(source, R.id.ic_user, "field 'icUer'");
    target.icUer = (ImageView) finder.castView(view, R.id.ic_user, "field 'icUer'");
    view = finder.findRequiredView(source, R.id.msgContent, "field 'msgContent'");
    target.msgContent = (TextView) finder.castView(view, R.id.msgContent, "field 'msgContent'");
    view = finder.findRequiredView(source, R.id.click_now, "field 'clickNow'");
    target.clickNow = (TextView) finder.castView(view, R.id.click_now, "field 'clickNow'");
    view = finder.findRequiredView(source, R.id.tradell, "field 'tradell'");
    target.tradell = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.productTitle, "field 'productTitle'");
    target.productTitle = (TextView) finder.castView(view, R.id.productTitle, "field 'productTitle'");
    view = finder.findRequiredView(source, R.id.order_statu, "field 'orderStatu'");
    target.orderStatu = (TextView) finder.castView(view, R.id.order_statu, "field 'orderStatu'");
    view = finder.findRequiredView(source, R.id.real_count, "field 'realCount'");
    target.realCount = (TextView) finder.castView(view, R.id.real_count, "field 'realCount'");
    view = finder.findRequiredView(source, R.id.msgTime, "field 'msgTime'");
    target.msgTime = (TextView) finder.castView(view, R.id.msgTime, "field 'msgTime'");
    view = finder.findRequiredView(source, R.id.origin_count, "field 'originCount'");
    target.originCount = (TextView) finder.castView(view, R.id.origin_count, "field 'originCount'");
    view = finder.findRequiredView(source, R.id.pay_way, "field 'payWay'");
    target.payWay = (TextView) finder.castView(view, R.id.pay_way, "field 'payWay'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'createTime'");
    target.createTime = (TextView) finder.castView(view, R.id.create_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.arrriv_time, "field 'arrrivTime'");
    target.arrrivTime = (TextView) finder.castView(view, R.id.arrriv_time, "field 'arrrivTime'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = (TextView) finder.castView(view, R.id.order_num, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.pay_num, "field 'payNum'");
    target.payNum = (TextView) finder.castView(view, R.id.pay_num, "field 'payNum'");
    view = finder.findRequiredView(source, R.id.marks, "field 'marks'");
    target.marks = (TextView) finder.castView(view, R.id.marks, "field 'marks'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.huiyuan_click_detail, "field 'huiyuanClickDetail'");
    target.huiyuanClickDetail = (TextView) finder.castView(view, R.id.huiyuan_click_detail, "field 'huiyuanClickDetail'");
    view = finder.findRequiredView(source, R.id.huiyuan_click_now, "field 'huiyuanClickNow'");
    target.huiyuanClickNow = (TextView) finder.castView(view, R.id.huiyuan_click_now, "field 'huiyuanClickNow'");
    view = finder.findRequiredView(source, R.id.huiyuanMsgContent, "field 'huiyuanMsgContent'");
    target.huiyuanMsgContent = (TextView) finder.castView(view, R.id.huiyuanMsgContent, "field 'huiyuanMsgContent'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every view field is null, so setDate on this holder would fail until bind runs
    // again.
    target.msgContainer = null;
    target.serverLl = null;
    target.huiyuanll = null;
    target.icUer = null;
    target.msgContent = null;
    target.clickNow = null;
    target.tradell = null;
    target.tvTitle = null;
    target.productTitle = null;
    target.orderStatu = null;
    target.realCount = null;
    target.msgTime = null;
    target.originCount = null;
    target.payWay = null;
    target.createTime = null;
    target.arrrivTime = null;
    target.orderNum = null;
    target.payNum = null;
    target.marks = null;
    target.title = null;
    target.huiyuanClickDetail = null;
    target.huiyuanClickNow = null;
    target.huiyuanMsgContent = null;
  }
}
