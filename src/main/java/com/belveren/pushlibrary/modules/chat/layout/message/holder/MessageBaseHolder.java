package com.belveren.pushlibrary.modules.chat.layout.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belveren.pushlibrary.modules.message.MessageInfo;

/**
 * A row of the chat message list; rootView is the row's view.
 */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {

    protected View rootView;
    protected Properties properties = new Properties();

    public MessageBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * Shows msg, the message at position in the list.
     */
    public abstract void layoutViews(MessageInfo msg, int position);

    /**
     * The chat's text settings. Nothing in this app sets them, so each stays 0, which means "keep the
     * layout's own size or colour".
     */
    public static class Properties {

        private int chatContextFontSize;
        private int rightChatContentFontColor;
        private int leftChatContentFontColor;

        public int getChatContextFontSize() {
            return chatContextFontSize;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }
    }
}
