/*
 * Chat command for route key "skill_train/chat", using CommonChatCommand's flow.
 */
package com.fendarel.commands;

public class SkillChatCommand extends CommonChatCommand {

    public SkillChatCommand() {
        super("skill_train", "/chat");
    }

}
