/*
 * Fills the view fields of an OpenSourceMainFragment from an inflated layout and clears them
 * again. bind looks up each of thirteen layout ids in the given source through the ButterKnife
 * Finder, casts the found view to the field's declared type and stores it on the target. unbind
 * sets the same thirteen fields back to null. The fragment reaches bind through ButterKnife.bind
 * in onCreateView, so its view fields are usable only after that call.
 */
package com.galvirex.home.developers.operate;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class OpenSourceMainFragment$$ViewBinder<T extends com.galvirex.home.developers.operate.OpenSourceMainFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent from the
        // layout, and castView fails when the view is not of the field's type. A layout edit that
        // drops or retypes one of these views therefore breaks binding when the layout is bound,
        // rather than leaving a null field.
        target.tvExceptAmount = finder.castView((finder.findRequiredView(source, R.id.tv_except_amount, "field 'tvExceptAmount'")), R.id.tv_except_amount, "field 'tvExceptAmount'");
        target.amount = finder.castView((finder.findRequiredView(source, R.id.amount, "field 'amount'")), R.id.amount, "field 'amount'");
        target.consult_open_state = finder.castView((finder.findRequiredView(source, R.id.consult_open_state, "field 'consult_open_state'")), R.id.consult_open_state, "field 'consult_open_state'");
        target.mail_update_service = finder.castView((finder.findRequiredView(source, R.id.mail_update_service, "field 'mail_update_service'")), R.id.mail_update_service, "field 'mail_update_service'");
        target.clOne = finder.castView((finder.findRequiredView(source, R.id.cl_one, "field 'clOne'")), R.id.cl_one, "field 'clOne'");
        target.clTwo = finder.castView((finder.findRequiredView(source, R.id.cl_two, "field 'clTwo'")), R.id.cl_two, "field 'clTwo'");
        target.clTask = finder.castView((finder.findRequiredView(source, R.id.cl_task, "field 'clTask'")), R.id.cl_task, "field 'clTask'");
        target.clOpenSource = finder.castView((finder.findRequiredView(source, R.id.cl_open_source, "field 'clOpenSource'")), R.id.cl_open_source, "field 'clOpenSource'");
        target.mail_update_service_tx = finder.castView((finder.findRequiredView(source, R.id.mail_update_service_tx, "field 'mail_update_service_tx'")), R.id.mail_update_service_tx, "field 'mail_update_service_tx'");
        target.mail_phone_state = finder.castView((finder.findRequiredView(source, R.id.mail_phone_state, "field 'mail_phone_state'")), R.id.mail_phone_state, "field 'mail_phone_state'");
        target.mail_renzhen_state = finder.castView((finder.findRequiredView(source, R.id.mail_renzhen_state, "field 'mail_renzhen_state'")), R.id.mail_renzhen_state, "field 'mail_renzhen_state'");
        target.recyclerView = finder.castView((finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'")), R.id.recycler_view, "field 'recyclerView'");
        target.clEmptyView = finder.castView((finder.findRequiredView(source, R.id.cl_empty_view, "field 'clEmptyView'")), R.id.cl_empty_view, "field 'clEmptyView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field bound above lets the views be released after unbind. This list must
        // mirror bind, since a field added there and not here keeps its view referenced.
        target.tvExceptAmount = null;
        target.amount = null;
        target.consult_open_state = null;
        target.mail_update_service = null;
        target.clOne = null;
        target.clTwo = null;
        target.clTask = null;
        target.clOpenSource = null;
        target.mail_update_service_tx = null;
        target.mail_phone_state = null;
        target.mail_renzhen_state = null;
        target.recyclerView = null;
        target.clEmptyView = null;
    }
}
