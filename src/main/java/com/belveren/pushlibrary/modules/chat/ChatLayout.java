package com.belveren.pushlibrary.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belveren.pushlibrary.R;
import com.belveren.pushlibrary.modules.chat.base.ChatManagerKit;
import com.belveren.pushlibrary.modules.chat.layout.message.MessageListAdapter;

/**
 * The chat view a chat screen hosts: the message list (chat_message_layout, newest at the bottom and
 * scrolled to when it comes) and the input box (chat_message_input) with its send button (send_btn).
 */
public class ChatLayout extends LinearLayout {

    public interface OnSendListener {
        void onSend(String text);
    }

    private final MessageListAdapter mAdapter = new MessageListAdapter();

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_layout, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        final RecyclerView list = findViewById(R.id.chat_message_layout);
        list.setLayoutManager(layoutManager);
        list.setAdapter(mAdapter);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                list.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Shows the messages of the chat kit has open, and hands the text typed and sent to listener,
     * which sends it.
     */
    public void open(ChatManagerKit kit, final OnSendListener listener) {
        kit.setMessageAdapter(mAdapter);
        final EditText input = findViewById(R.id.chat_message_input);
        findViewById(R.id.send_btn).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                input.setText("");
                listener.onSend(text);
            }
        });
    }
}
