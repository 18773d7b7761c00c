// Stand-in for the Hyphenate chat SDK's EMChatRoomManager (not served; the IM service cannot be
// reached here): no chat room is ever joined, so leaving one changes nothing.
package com.hyphenate.chat;

public class EMChatRoomManager {

    EMChatRoomManager() {
    }

    public void leaveChatRoom(String roomId) {
    }
}
