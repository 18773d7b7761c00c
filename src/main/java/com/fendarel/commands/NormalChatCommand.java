/*
 * Chat command for route key "scan_ewm/chat", using CommonChatCommand's flow.
 */
package com.fendarel.commands;

public class NormalChatCommand extends CommonChatCommand {
    public NormalChatCommand() {
        super("scan_ewm", "/chat");
    }
}
