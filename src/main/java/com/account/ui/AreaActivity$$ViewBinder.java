/*
 * Connects AreaActivity to its layout. It finds the list, search box, refresh layout and
 * empty-state layout by id, stores them in the activity's fields, and routes cancel taps to
 * onViewClick. unbind clears those four field references.
 */
package com.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class AreaActivity$$ViewBinder<T extends com.account.ui.AreaActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout, so every id here must exist
        // in the activity's content view.
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'searchEt'");
        target.searchEt = finder.castView(view, R.id.et_search, "field 'searchEt'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.layout_refresh, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.fl_null, "field 'nullLayout'");
        target.nullLayout = finder.castView(view, R.id.fl_null, "field 'nullLayout'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        // Taps go through a debouncing listener, so rapid repeated taps do not each trigger
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * The cancel listener is left on the view; only the field references are cleared.
     */
    @Override public void unbind(T target) {
        target.list = null;
        target.searchEt = null;
        target.refreshLayout = null;
        target.nullLayout = null;
    }
}
