/*
 * Routes a URI string to an action. It parses the string, first offers it to the activity routing
 * table, and otherwise looks up a command in a static map keyed by host plus encoded path.
 * Commands are registered once in the static initializer, so the map is full before execute can
 * run.
 */
package com.fendarel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.fendarel.activitycommand.ActivityCommand;
import com.fendarel.commands.AuthCommand;
import com.fendarel.commands.EditBankcardCommand;
import com.fendarel.commands.InstantProjectCommand;
import com.fendarel.commands.LoginCommand;
import com.fendarel.commands.NormalChatCommand;
import com.fendarel.commands.ProgrammersCommand;
import com.fendarel.commands.RecruitChatCommand;
import com.fendarel.commands.RecruitEditCommand;
import com.fendarel.commands.RecruitsCommand;
import com.fendarel.commands.ReleaseProjectCommand;
import com.fendarel.commands.ServicesCommand;
import com.fendarel.commands.SkillChatCommand;

import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher {

    /**
     * Keyed by getUri, so host "recruit" with path "/chat" is stored as "recruit/chat"; a later
     * command with the same key replaces the earlier one.
     */
    private static final Map<String, Command> COMMANDS = new HashMap<>();

    private static void register(Command command) {
        COMMANDS.put(command.getUri(), command);
    }

    static {
        register(new AuthCommand());
        register(new EditBankcardCommand());
        register(new InstantProjectCommand());
        register(new ReleaseProjectCommand());
        register(new ServicesCommand());
        register(new ProgrammersCommand());
        register(new LoginCommand());
        register(new RecruitChatCommand());
        register(new SkillChatCommand());
        register(new NormalChatCommand());
        register(new RecruitsCommand());
        register(new RecruitEditCommand());
    }

    public static boolean execute(Context context, String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return false;
        }
        Uri uri;
        try {
            uri = Uri.parse(uriString);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Activity routes take priority: a key found in both tables starts the activity and never
        // reaches a command.
        if (ActivityCommand.execute(context, uri)) {
            return true;
        }
        // The key is built the same way as getUri, so a URI with host "recruit" and path "/chat"
        // finds the command registered as "recruit/chat"; an unregistered key gives false, as does
        // a command that returns false.
        Command command = COMMANDS.get(uri.getHost() + uri.getEncodedPath());
        return command != null && command.execute(context, uri);
    }

}
