/*
 * Wires AttachmentsFragment's layout to its fields and click handler through ButterKnife. bind
 * looks up each required view in the source and stores the list, the operation bar and the link
 * icon on the target. Clicks on the link, photo and camera icons all go to target.onClickView,
 * which tells them apart by view id. unbind clears the three stored fields.
 */
package com.galvirex.attachment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class AttachmentsFragment$$ViewBinder<T extends AttachmentsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the layout lacks the id, so every
        // id used here must exist in the inflated layout.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mRecyclerView'"), R.id.list_view, "field 'mRecyclerView'");
        target.mOperationView = (View) finder.findRequiredView(source, R.id.ll_operation_bar, "field 'mOperationView'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_link, "field 'ivLink' and method 'onClickView'");
        target.ivLink = (ImageView) finder.castView(view, R.id.iv_link, "field 'ivLink'");
        // The debouncing listener turns a burst of quick taps into one call, so a double tap does
        // not start two pick flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClickView(clicked);
            }
        });
        // The photo and camera icons only get a listener and are not stored on the target.
        view = (View) finder.findRequiredView(source, R.id.iv_photo, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClickView(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_camera, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mOperationView = null;
        target.ivLink = null;
    }
}
