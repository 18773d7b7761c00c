/*
 * Chat command for route key "mail_resource/chat", using CommonChatCommand's flow.
 */
package com.fendarel.commands;

public class MailChatCommand extends CommonChatCommand {
    public MailChatCommand() {
        super("mail_resource", "/chat");
    }
}
