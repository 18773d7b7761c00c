/*
 * Fills the three view fields of a ConsultFragment from a source view and clears them again on
 * unbind. Each field is found by resource id and cast to its declared type. The description string
 * passed with each lookup names the field in the error raised when that view is absent from the
 * layout.
 */
package com.galvirex.home.developers;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ConsultFragment$$ViewBinder<T extends ConsultFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.dataLl, "field 'mDataLl'");
        target.mDataLl = (FrameLayout) finder.castView(view, R.id.dataLl, "field 'mDataLl'");
    }

    /**
     * Sets every bound field to null so the fragment keeps no references to a destroyed view
     * hierarchy. ConsultFragment reaches this through ButterKnife.unbind in onDestroyView.
     */
    @Override public void unbind(T target) {
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.mDataLl = null;
    }
}
