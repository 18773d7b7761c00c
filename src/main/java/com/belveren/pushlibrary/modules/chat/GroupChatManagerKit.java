package com.belveren.pushlibrary.modules.chat;

import com.belveren.pushlibrary.base.IUIKitCallBack;
import com.belveren.pushlibrary.modules.chat.base.ChatManagerKit;
import com.belveren.pushlibrary.modules.group.info.GroupInfo;
import com.belveren.pushlibrary.modules.group.member.GroupMemberInfo;
import com.belveren.pushlibrary.modules.message.MessageInfoUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The open group chat, and creating and handing on groups.
 */
public class GroupChatManagerKit extends ChatManagerKit {

    private static final String TAG = "GroupChatManagerKit";
    private static final GroupChatManagerKit sInstance = new GroupChatManagerKit();

    public static GroupChatManagerKit getInstance() {
        return sInstance;
    }

    @Override
    protected TIMConversationType getConversationType() {
        return TIMConversationType.Group;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * The user left the group or it was deleted: no group chat is open any more.
     */
    public void onGroupForceExit() {
        setCurrentChatInfo(null);
    }

    /**
     * Creates the group with the logged-in user as owner; callBack gets the new group id.
     */
    public static void createGroupChat(GroupInfo groupInfo, final IUIKitCallBack callBack) {
        List<String> members = new ArrayList<>();
        for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
            members.add(member.getAccount());
        }
        TIMGroupManager.getInstance().createGroup(groupInfo.getGroupType(), members, groupInfo.getGroupName(),
                new TIMValueCallBack<String>() {
                    @Override
                    public void onError(int code, String desc) {
                        callBack.onError(TAG, code, desc);
                    }

                    @Override
                    public void onSuccess(String groupId) {
                        callBack.onSuccess(groupId);
                    }
                });
    }

    /**
     * Sends a tip into the group: a custom message whose JSON holds the tip type and its text as "msg".
     * Its result is not reported.
     */
    public static void createGroupTip(String tipType, String groupId, String text) {
        Map<String, String> tip = new HashMap<>();
        tip.put("tipType", tipType);
        tip.put("msg", text);
        TIMMessage message = MessageInfoUtil.buildCustomMessage(new Gson().toJson(tip)).getTIMMessage();
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                    }
                });
    }

    public static void transferGroupOwner(String groupId, String newOwner, final V2TIMCallback callback) {
        TIMGroupManager.getInstance().modifyGroupOwner(groupId, newOwner, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }
}
