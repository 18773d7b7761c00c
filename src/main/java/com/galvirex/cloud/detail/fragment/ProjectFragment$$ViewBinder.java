/*
 * Binds ProjectFragment's total-count text and contract list to their views by id, and sets both
 * fields to null on unbind. A view that is missing or has another type makes findRequiredView or
 * castView fail with the quoted field name.
 */
package com.galvirex.cloud.detail.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ProjectFragment$$ViewBinder<T extends ProjectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvProjectTotal = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvProjectTotal, "field 'tvProjectTotal'"), R.id.tvProjectTotal,
                "field 'tvProjectTotal'");
        target.projects = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.projects, "field 'projects'"), R.id.projects, "field 'projects'");
    }

    @Override
    public void unbind(T target) {
        target.tvProjectTotal = null;
        target.projects = null;
    }
}
