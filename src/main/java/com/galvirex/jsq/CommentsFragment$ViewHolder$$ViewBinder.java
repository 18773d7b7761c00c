/*
 * Wires the views of one comment row into a CommentsFragment.ViewHolder. bind looks up each view
 * by its id in the source and casts it to the field's type, and unbind clears the same eight
 * fields. CommentsFragment.ViewHolder triggers this through ButterKnife.bind in its constructor.
 */
package com.galvirex.jsq;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.widget.UserAvatarView;

public class CommentsFragment$ViewHolder$$ViewBinder<T extends CommentsFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a row layout without one of these ids fails when bound; the
        // quoted field name only labels that error.
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_like_count, "field 'mTvLikeCount'");
        target.mTvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'mTvLikeCount'");
        view = finder.findRequiredView(source, R.id.rv_sub_comments, "field 'mRvSubComments'");
        target.mRvSubComments = finder.castView(view, R.id.rv_sub_comments, "field 'mRvSubComments'");
        // The author mark and divider fields are declared as plain View, so they are assigned
        // without a cast.
        view = finder.findRequiredView(source, R.id.v_author_mark, "field 'mVAuthorMark'");
        target.mVAuthorMark = view;
        view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
        target.mVDivider = view;
    }

    @Override
    public void unbind(T target) {
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mTvLikeCount = null;
        target.mRvSubComments = null;
        target.mVAuthorMark = null;
        target.mVDivider = null;
    }
}
