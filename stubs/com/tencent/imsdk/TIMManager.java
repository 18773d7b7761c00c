// Stand-in for the Tencent IM SDK's TIMManager (com.tencent.imsdk): the served imsdk needs its Android native
// library and the vendor's cloud, neither of which exists here. This stand-in is the whole IM service in
// memory, in this process: one user at a time is logged in, every user's conversations are kept here, and
// a message sent to a user waits, unread, in that user's conversation until they log in and read it.
// Nothing is sent anywhere.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    /** Error codes of this stand-in, passed to onError. */
    static final int ERR_INVALID_PARAMETERS = 1;
    static final int ERR_NOT_LOGGED_IN = 2;
    static final int ERR_NO_SUCH_GROUP = 3;
    static final int ERR_NO_PERMISSION = 4;
    static final int ERR_NO_SUCH_USER = 5;

    private static final TIMManager sInstance = new TIMManager();

    /**
     * Each user's conversations by user id, then by type and peer, in the order they were opened.
     */
    private final Map<String, Map<String, TIMConversation>> mConversations = new HashMap<>();
    private String mLoginUser = "";

    public static TIMManager getInstance() {
        return sInstance;
    }

    /**
     * Any non-empty id and sig log in (the sig cannot be checked here); logging in replaces the user
     * logged in before.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            callBack.onError(ERR_INVALID_PARAMETERS, "identifier and userSig are required");
            return;
        }
        synchronized (this) {
            mLoginUser = identifier;
        }
        callBack.onSuccess();
    }

    /**
     * The logged-in user's id, or "" when nobody is logged in.
     */
    public synchronized String getLoginUser() {
        return mLoginUser;
    }

    /**
     * The logged-in user's conversation with peer (a user id or a group id), created when new.
     */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversationOf(mLoginUser, type, peer);
    }

    /**
     * The logged-in user's conversations that hold at least one message.
     */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        Map<String, TIMConversation> conversations = mConversations.get(mLoginUser);
        if (conversations != null) {
            for (TIMConversation conversation : conversations.values()) {
                if (conversation.hasMessages()) {
                    list.add(conversation);
                }
            }
        }
        return list;
    }

    /**
     * Deletes the logged-in user's conversation with peer and its messages; false when there was none.
     */
    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> conversations = mConversations.get(mLoginUser);
        return conversations != null && conversations.remove(type + "/" + peer) != null;
    }

    synchronized TIMConversation conversationOf(String user, TIMConversationType type, String peer) {
        Map<String, TIMConversation> conversations = mConversations.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            mConversations.put(user, conversations);
        }
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(user, type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }
}
