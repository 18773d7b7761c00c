/*
 * Header row of the message list that is visible only while loading is flagged.
 */
package com.belveren.pushlibrary.modules.chat.layout.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belveren.pushlibrary.modules.message.MessageInfo;

/**
 *  该class为数据加载头部布局
 */
public class MessageHeaderHolder extends MessageBaseHolder {

    /**
     * Read on each layoutViews call, so a change made by setLoadingStatus shows only after the
     * header is bound again.
     */
    private boolean mLoading;

    public MessageHeaderHolder(  View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (mLoading) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            rootView.setVisibility(View.VISIBLE);
        } else {
            // When not loading, the row is shrunk to zero size as well as set GONE, so it takes no
            // space in the list.
            layoutParams.height = 0;
            layoutParams.width = 0;
            rootView.setVisibility(View.GONE);
        }
        rootView.setLayoutParams(layoutParams);

    }

    public void setLoadingStatus(boolean loading) {
        mLoading = loading;
    }
}
