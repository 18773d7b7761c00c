// Stand-in for the Hyphenate chat SDK's EMMessageListener (io.hyphenate:hyphenate-chat, not served;
// the IM service cannot be reached here): message events of the chat manager.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
