// Stand-in for the Hyphenate chat SDK's EMClient (not served; the IM service cannot be reached
// here). Nobody signs in to that service here, so the current user is empty; chats are kept in
// memory by the chat manager.
package com.hyphenate.chat;

public class EMClient {

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public String getCurrentUser() {
        return "";
    }
}
