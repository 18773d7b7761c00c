package com.belveren.pushlibrary.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the messages the chat screens send, and the MessageInfo of a message the IM service holds.
 */
public class MessageInfoUtil {

    /**
     * What a custom message shows where only text fits, e.g. as a conversation's last message.
     */
    private static final String CUSTOM_MESSAGE_TEXT = "[自定义消息]";

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return buildOwnMessage(elem, MessageInfo.MSG_TYPE_TEXT, text);
    }

    /**
     * data is the app's own payload, a JSON text (e.g. a SendExtra).
     */
    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        return buildOwnMessage(elem, MessageInfo.MSG_TYPE_CUSTOM, CUSTOM_MESSAGE_TEXT);
    }

    private static MessageInfo buildOwnMessage(TIMElem elem, int msgType, Object extra) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(message);
        info.setElement(elem);
        info.setMsgType(msgType);
        info.setExtra(extra);
        info.setSelf(true);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setMsgTime(System.currentTimeMillis());
        return info;
    }

    /**
     * The MessageInfo of a sent or received message (its first element); null for null.
     */
    public static MessageInfo buildMessageInfo(TIMMessage message) {
        if (message == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(message);
        info.setId(message.getMsgId());
        info.setFromUser(message.getSender());
        info.setSelf(message.isSelf());
        info.setMsgTime(message.timestamp() * 1000);
        if (message.getElementCount() > 0) {
            TIMElem elem = message.getElement(0);
            info.setElement(elem);
            if (elem instanceof TIMTextElem) {
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(((TIMTextElem) elem).getText());
            } else {
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra(CUSTOM_MESSAGE_TEXT);
            }
        }
        return info;
    }

    public static List<MessageInfo> buildMessageInfos(List<TIMMessage> messages) {
        List<MessageInfo> infos = new ArrayList<>();
        for (TIMMessage message : messages) {
            infos.add(buildMessageInfo(message));
        }
        return infos;
    }
}
