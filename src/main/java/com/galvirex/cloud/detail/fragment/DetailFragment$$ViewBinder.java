/*
 * Connects each of DetailFragment's five view fields to a view in the inflated layout by id, and
 * clears them again on unbind.
 */
package com.galvirex.cloud.detail.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.attachment.SimpleAttachmentsView;

public class DetailFragment$$ViewBinder<T extends DetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView looks up the id inside source, and castView casts the view to the
        // field's type. The quoted field name goes into the error ButterKnife raises when the view
        // is missing or has another type, so the layout must contain every one of these ids.
        target.mTvDesc = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_desc, "field 'mTvDesc'"), R.id.tv_desc, "field 'mTvDesc'");
        target.mLlOtherDesc = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_other_desc, "field 'mLlOtherDesc'"), R.id.ll_other_desc,
                "field 'mLlOtherDesc'");
        target.mTvOtherDesc = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_other_desc, "field 'mTvOtherDesc'"), R.id.tv_other_desc,
                "field 'mTvOtherDesc'");
        target.mLlAttachmentsContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_attachments_container, "field 'mLlAttachmentsContainer'"),
                R.id.ll_attachments_container, "field 'mLlAttachmentsContainer'");
        target.mAttachmentsView = (SimpleAttachmentsView) finder.castView((View) finder.findRequiredView(source,
                R.id.attachments_view, "field 'mAttachmentsView'"), R.id.attachments_view,
                "field 'mAttachmentsView'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field, so the fragment keeps no references to views once unbinding has
        // run.
        target.mTvDesc = null;
        target.mLlOtherDesc = null;
        target.mTvOtherDesc = null;
        target.mLlAttachmentsContainer = null;
        target.mAttachmentsView = null;
    }
}
