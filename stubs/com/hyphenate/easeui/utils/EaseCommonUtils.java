// Stand-in for EaseUI's EaseCommonUtils (the Hyphenate UI kit, not served): chat type mapping, big
// expression messages and the storage check.
package com.hyphenate.easeui.utils;

import android.os.Environment;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class EaseCommonUtils {

    private static final int CHAT_TYPE_GROUP = 2;
    private static final int CHAT_TYPE_ROOM = 3;

    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == CHAT_TYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == CHAT_TYPE_ROOM) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    /**
     * A text message "[name]" flagged as a big expression, with the expression id when there is one.
     */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
        if (identityCode != null) {
            message.setAttribute("em_expression_id", identityCode);
        }
        message.setAttribute("em_is_big_expression", true);
        return message;
    }

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
