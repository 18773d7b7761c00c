// Stand-in for the Tencent IM SDK's TIMConversation (com.tencent.imsdk; the served imsdk needs its Android
// native library and the vendor's cloud): one user's chat with a peer or a group, kept in memory. Sending
// stores the message here and, as the receiver's unread message, in each receiver's conversation; nothing is
// sent anywhere.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final String mOwner;
    private final TIMConversationType mType;
    private final String mPeer;
    private final List<TIMMessage> mMessages = new ArrayList<>();
    private long mUnread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        mOwner = owner;
        mType = type;
        mPeer = peer;
    }

    public TIMConversationType getType() {
        return mType;
    }

    /**
     * The other user's id (C2C) or the group id (Group).
     */
    public String getPeer() {
        return mPeer;
    }

    /**
     * Only the logged-in user can send in their own conversations. A group message reaches every member
     * but the sender; a group that does not exist (any more) refuses it.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager manager = TIMManager.getInstance();
        List<String> receivers = new ArrayList<>();
        synchronized (manager) {
            if (!mOwner.equals(manager.getLoginUser()) || mOwner.isEmpty()) {
                callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (mType == TIMConversationType.C2C) {
                receivers.add(mPeer);
            } else {
                List<String> members = TIMGroupManager.getInstance().memberIds(mPeer);
                if (members == null || !members.contains(mOwner)) {
                    callBack.onError(TIMManager.ERR_NO_SUCH_GROUP, "not a member of group " + mPeer);
                    return;
                }
                receivers.addAll(members);
                receivers.remove(mOwner);
            }
            msg.markSent(mOwner);
            mMessages.add(msg);
            for (String receiver : receivers) {
                String peer = mType == TIMConversationType.C2C ? mOwner : mPeer;
                TIMConversation conversation = manager.conversationOf(receiver, mType, peer);
                conversation.mMessages.add(msg.copyForReceiver());
                conversation.mUnread++;
            }
        }
        callBack.onSuccess(msg);
    }

    /**
     * Up to count messages sent before lastMsg (null: the newest ones), oldest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> result;
        synchronized (TIMManager.getInstance()) {
            int end = lastMsg == null ? mMessages.size() : Math.max(mMessages.indexOf(lastMsg), 0);
            result = new ArrayList<>(mMessages.subList(Math.max(end - count, 0), end));
        }
        callBack.onSuccess(result);
    }

    /**
     * Marks every message of this conversation read; lastMsg is not looked at.
     */
    public void setReadMessage(TIMMessage lastMsg, TIMCallBack callBack) {
        synchronized (TIMManager.getInstance()) {
            mUnread = 0;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public long getUnreadMessageNum() {
        synchronized (TIMManager.getInstance()) {
            return mUnread;
        }
    }

    /**
     * The newest message, or null when there is none.
     */
    public TIMMessage getLastMsg() {
        synchronized (TIMManager.getInstance()) {
            return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
        }
    }

    boolean hasMessages() {
        return !mMessages.isEmpty();
    }
}
