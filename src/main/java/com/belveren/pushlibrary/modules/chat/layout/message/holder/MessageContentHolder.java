/*
 * Lays out a two-sided message row. The base holder shows the time first. This class then shows
 * the avatar on the sender's side, hides the other avatar and aligns the bubble to that side.
 * Last, the subclass fills the content.
 */
package com.belveren.pushlibrary.modules.chat.layout.message.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.belveren.pushlibrary.R;
import com.belveren.pushlibrary.modules.message.MessageInfo;

/**
 * A message row in a bubble beside the sender's avatar: own messages on the right, the peer's on the
 * left. The subclass fills the bubble in layoutVariableViews.
 */
public abstract class MessageContentHolder extends MessageEmptyHolder {

    private final View leftUserIcon;
    private final View rightUserIcon;
    private final LinearLayout msgContentLinear;

    public MessageContentHolder(View itemView) {
        super(itemView);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll);
    }

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
        // Each of these views may be absent from a row layout, so each is touched only when it was
        // found.
        if (leftUserIcon != null) {
            leftUserIcon.setVisibility(msg.isSelf() ? View.GONE : View.VISIBLE);
        }
        if (rightUserIcon != null) {
            rightUserIcon.setVisibility(msg.isSelf() ? View.VISIBLE : View.GONE);
        }
        if (msgContentLinear != null) {
            msgContentLinear.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
        }
        // Called last, so the subclass sees the side and alignment already set.
        layoutVariableViews(msg, position);
    }
}
