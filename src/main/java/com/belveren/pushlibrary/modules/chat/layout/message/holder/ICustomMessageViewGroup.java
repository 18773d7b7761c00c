package com.belveren.pushlibrary.modules.chat.layout.message.holder;

import android.view.View;

/**
 * A message row that can take a view of its own: over the whole row, or inside the message bubble.
 */
public interface ICustomMessageViewGroup {

    void addMessageItemView(View view);

    void addMessageContentView(View view);
}
