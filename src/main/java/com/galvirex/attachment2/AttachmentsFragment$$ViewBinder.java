/*
 * Connects the fragment's mRecyclerView field to the view with id list_view during ButterKnife
 * binding, fails if that view is missing, and clears the field again on unbind.
 */
package com.galvirex.attachment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class AttachmentsFragment$$ViewBinder<T extends AttachmentsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mRecyclerView'"), R.id.list_view, "field 'mRecyclerView'"));
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
