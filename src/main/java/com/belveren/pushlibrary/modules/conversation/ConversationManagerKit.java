/*
 * Reads the conversation list, user profiles and group names from the IM SDK and turns each
 * conversation into a ConversationInfo for the list screen; it also deletes conversations by id.
 * Loading answers through the callback on the calling thread, with no asynchronous step.
 */
package com.belveren.pushlibrary.modules.conversation;

import com.belveren.pushlibrary.base.IUIKitCallBack;
import com.belveren.pushlibrary.modules.conversation.base.ConversationInfo;
import com.belveren.pushlibrary.modules.message.MessageInfo;
import com.belveren.pushlibrary.modules.message.MessageInfoUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The logged-in user's conversation list, from the IM service.
 */
public class ConversationManagerKit {

    private static final String TAG = "ConversationManagerKit";
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /**
     * Answers the conversations that hold messages as a List of ConversationInfo, newest first.
     */
    public void loadConversation(IUIKitCallBack callBack) {
        // With no logged-in user the callback gets an error with code -1, and onSuccess is not
        // called.
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            callBack.onError(TAG, -1, "未登录");
            return;
        }
        List<ConversationInfo> infos = new ArrayList<>();
        // Every conversation is added; one without a last message gets time 0 and so sorts last.
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            infos.add(buildConversationInfo(conversation));
        }
        // Comparing b before a gives newest first: times 5000 and 9000 come out as 9000, 5000.
        Collections.sort(infos, (a, b) -> Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        callBack.onSuccess(infos);
    }

    /**
     * Deletes the conversation with id (a user or a group) and its messages; false when there was none.
     */
    public boolean deleteConversation(String id, boolean isGroup) {
        return TIMManager.getInstance()
                .deleteConversation(isGroup ? TIMConversationType.Group : TIMConversationType.C2C, id);
    }

    /**
     * The title is the peer's nickname (the group's name), or the id when the IM service knows none.
     */
    private ConversationInfo buildConversationInfo(TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        String id = conversation.getPeer();
        info.setId(id);
        info.setGroup(conversation.getType() == TIMConversationType.Group);
        String title = null;
        // Groups, and users without a profile, keep an empty icon URL; one entry is always added
        // to the icon list.
        String iconUrl = "";
        if (info.isGroup()) {
            title = TIMGroupManager.getInstance().queryGroupName(id);
        } else {
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(id);
            if (profile != null) {
                title = profile.getNickName();
                iconUrl = profile.getFaceUrl();
            }
        }
        // A null or empty name falls back to the id.
        info.setTitle(title == null || title.isEmpty() ? id : title);
        info.getIconUrlList().add(iconUrl);
        info.setUnRead((int) conversation.getUnreadMessageNum());
        MessageInfo lastMessage = MessageInfoUtil.buildMessageInfo(conversation.getLastMsg());
        info.setLastMessage(lastMessage);
        // getMsgTime is already in milliseconds, because buildMessageInfo multiplies the seconds
        // timestamp by 1000.
        info.setLastMessageTime(lastMessage == null ? 0 : lastMessage.getMsgTime());
        return info;
    }
}
