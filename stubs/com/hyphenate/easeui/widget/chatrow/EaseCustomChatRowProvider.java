// Stand-in for EaseUI's EaseCustomChatRowProvider (the Hyphenate UI kit, not served): custom message
// rows. The plain message list draws every message as one line of text, so it asks nothing of it.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
