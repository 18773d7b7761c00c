/*
 * Binds a result row's title, description and icon views inside the item view passed as source.
 * ViewHolder's constructor calls it through ButterKnife.bind, and unbind clears the same three
 * fields.
 */
package com.galvirex.solutions;

import butterknife.ButterKnife;

import com.galvirex.R;

public class TopicSearchActivity$ViewHolder$$ViewBinder<T extends TopicSearchActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id must exist in the item_solution layout that the adapter inflates, or
        // findRequiredView fails.
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_description, "field 'mTvDesc'"), R.id.tv_description, "field 'mTvDesc'");
        target.mIvIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mIvIcon = null;
    }
}
