package com.belveren.pushlibrary.modules.chat.layout.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belveren.pushlibrary.R;
import com.belveren.pushlibrary.modules.chat.layout.message.holder.MessageBaseHolder;
import com.belveren.pushlibrary.modules.chat.layout.message.holder.MessageCustomResumeHolder;
import com.belveren.pushlibrary.modules.chat.layout.message.holder.MessageCustomTipsHolder;
import com.belveren.pushlibrary.modules.chat.layout.message.holder.MessageHireCustomHolder;
import com.belveren.pushlibrary.modules.chat.layout.message.holder.MessageTextHolder;
import com.belveren.pushlibrary.modules.chat.layout.message.holder.SendExtra;
import com.belveren.pushlibrary.modules.message.MessageInfo;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a chat's message list, each drawn by the holder of its kind: a text message, or one of
 * the app's custom messages by its SendExtra type (4113 order request, 4114 tip, 4115 resume request).
 * Any other message shows as text.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageBaseHolder> {

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_HIRE = 4113;
    private static final int TYPE_TIPS = 4114;
    private static final int TYPE_RESUME = 4115;

    private final List<MessageInfo> mMessages = new ArrayList<>();

    public void setMessages(List<MessageInfo> messages) {
        mMessages.clear();
        mMessages.addAll(messages);
        notifyDataSetChanged();
    }

    public void addMessage(MessageInfo message) {
        mMessages.add(message);
        notifyItemInserted(mMessages.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        MessageInfo message = mMessages.get(position);
        if (message.getElement() instanceof TIMCustomElem) {
            try {
                String data = new String(((TIMCustomElem) message.getElement()).getData(), StandardCharsets.UTF_8);
                int type = new Gson().fromJson(data, SendExtra.class).type;
                if (type == TYPE_HIRE || type == TYPE_TIPS || type == TYPE_RESUME) {
                    return type;
                }
            } catch (RuntimeException notOwnPayload) {
                // not a SendExtra: shown as text
            }
        }
        return TYPE_TEXT;
    }

    @Override
    public MessageBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
        switch (viewType) {
            case TYPE_HIRE:
                return new MessageHireCustomHolder(item);
            case TYPE_TIPS:
                return new MessageCustomTipsHolder(item);
            case TYPE_RESUME:
                return new MessageCustomResumeHolder(item);
            default:
                return new MessageTextHolder(item);
        }
    }

    @Override
    public void onBindViewHolder(MessageBaseHolder holder, int position) {
        holder.layoutViews(mMessages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }
}
