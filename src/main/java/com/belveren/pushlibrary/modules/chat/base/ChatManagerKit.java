package com.belveren.pushlibrary.modules.chat.base;

import com.belveren.pushlibrary.base.IUIKitCallBack;
import com.belveren.pushlibrary.modules.chat.layout.message.MessageListAdapter;
import com.belveren.pushlibrary.modules.message.MessageInfo;
import com.belveren.pushlibrary.modules.message.MessageInfoUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * The chat that is open (set by its screen): loads its messages and sends into it through the IM service.
 */
public abstract class ChatManagerKit {

    private ChatInfo mCurrentChatInfo;
    private MessageListAdapter mMessageAdapter;

    protected abstract TIMConversationType getConversationType();

    protected abstract String getTag();

    /**
     * null closes the chat.
     */
    public void setCurrentChatInfo(ChatInfo chatInfo) {
        mCurrentChatInfo = chatInfo;
    }

    /**
     * The list that shows the open chat's messages: loading fills it, each message sent is added.
     */
    public void setMessageAdapter(MessageListAdapter adapter) {
        mMessageAdapter = adapter;
    }

    /**
     * Answers all messages of the open chat, oldest first, as a List of MessageInfo, and marks them read; callBack may be null.
     */
    public void loadChatMessages(final IUIKitCallBack callBack) {
        if (mCurrentChatInfo == null) {
            if (callBack != null) {
                callBack.onError(getTag(), -1, "没有打开的会话");
            }
            return;
        }
        final TIMConversation conversation = TIMManager.getInstance()
                .getConversation(getConversationType(), mCurrentChatInfo.getId());
        conversation.getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(getTag(), code, desc);
                }
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                conversation.setReadMessage(null, null);
                List<MessageInfo> infos = MessageInfoUtil.buildMessageInfos(messages);
                if (mMessageAdapter != null) {
                    mMessageAdapter.setMessages(infos);
                }
                if (callBack != null) {
                    callBack.onSuccess(infos);
                }
            }
        });
    }

    /**
     * Sends message into the open chat; callBack (may be null) gets the sent message. retry does not
     * matter here: a message the IM service took is never sent again.
     */
    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        if (mCurrentChatInfo == null) {
            if (callBack != null) {
                callBack.onError(getTag(), -1, "没有打开的会话");
            }
            return;
        }
        TIMConversation conversation = TIMManager.getInstance()
                .getConversation(getConversationType(), mCurrentChatInfo.getId());
        conversation.sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(getTag(), code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                message.setId(sent.getMsgId());
                message.setFromUser(sent.getSender());
                message.setMsgTime(sent.timestamp() * 1000);
                if (mMessageAdapter != null) {
                    mMessageAdapter.addMessage(message);
                }
                if (callBack != null) {
                    callBack.onSuccess(message);
                }
            }
        });
    }
}
