/*
 * Assigns MyCashCardActivity's list and refresh-layout fields from their view ids when
 * ButterKnife.bind runs, and nulls them in unbind. findRequiredView fails if the layout lacks
 * either id.
 */
package com.galvirex.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.view.CoolSwipeRefreshLayout;

public class MyCashCardActivity$$ViewBinder<T extends MyCashCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rcvCashCard = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_cash_card, "field 'rcvCashCard'"), R.id.rcv_cash_card, "field 'rcvCashCard'");
        target.swp = (CoolSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swp, "field 'swp'"), R.id.swp, "field 'swp'");
    }

    @Override
    public void unbind(T target) {
        // Dropping both references after unbind lets the views be released with the layout.
        target.rcvCashCard = null;
        target.swp = null;
    }
}
