package com.belveren.pushlibrary.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belveren.pushlibrary.R;
import com.belveren.pushlibrary.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A message row with its time (chat_time_tv) and a content area (msg_content_fl, or the row itself when it
 * has none). The subclass's own layout, getVariableLayout, is put into the content area when the holder
 * is made, and initVariableViews then finds its views.
 */
public abstract class MessageEmptyHolder extends MessageBaseHolder {

    protected TextView chatTimeText;
    protected ViewGroup msgContentFrame;

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        chatTimeText = itemView.findViewById(R.id.chat_time_tv);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        if (getVariableLayout() != 0) {
            ViewGroup content = msgContentFrame != null ? msgContentFrame : (ViewGroup) itemView;
            LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), content);
            initVariableViews();
        }
    }

    /**
     * The layout of this kind of message, or 0 for none.
     */
    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    /**
     * Shows when the message was sent: the time for today's messages, else the date and time.
     */
    @Override
    public void layoutViews(MessageInfo msg, int position) {
        if (chatTimeText == null) {
            return;
        }
        Date time = new Date(msg.getMsgTime());
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        boolean isToday = today.equals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(time));
        chatTimeText.setText(new SimpleDateFormat(isToday ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.CHINA).format(time));
        chatTimeText.setVisibility(View.VISIBLE);
    }
}
